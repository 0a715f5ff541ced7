/*
 * Counts the distinct emails viewed in an email task. A SeqOfEmailViewing builds a pipe-separated
 * view sequence, which is split and deduplicated into a set whose size becomes the single output
 * value.
 */
package plugin.round1main.feature.emailspecific;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.feature.EmailSpecific;
import plugin.round1main.task.EmailSpecificTask;

/**
 * This feature returns the number of different email views.
 */
public class NumOfDiffEmailsVisited extends Feature {

  private static final String NAME_PROPERTY = "plugin.feature.NumOfDiffEmailsVisited.name";
  private static final String RAW_NAME_PROPERTY = "plugin.feature.NumOfDiffEmailsVisited.rawname";
  private static final String TOOLTIP_PROPERTY = "plugin.feature.NumOfDiffEmailsVisited.tooltip";
  /**
   * Static, so every constructor call replaces the helper shared by all instances of this class.
   */
  private static SeqOfEmailViewing seqOfEmailViewing = null;
  

  public NumOfDiffEmailsVisited() {
    super(
        Utils.getProperty(NAME_PROPERTY) == null ? "Number of Different Email Views" : Utils.getProperty(NAME_PROPERTY),
        1,
        Utils.getProperty(RAW_NAME_PROPERTY) == null ? "num_of_diff_emails_views" : Utils.getProperty(RAW_NAME_PROPERTY),
        Utils.getProperty(TOOLTIP_PROPERTY) == null ? "The number of different email views" : Utils.getProperty(TOOLTIP_PROPERTY),
        EmailSpecific.class
    );
    
    seqOfEmailViewing = new SeqOfEmailViewing();
  }

  @Override
  public boolean isCapableForTask(Class<? extends Task> taskClass) {
    return EmailSpecificTask.class.isAssignableFrom(taskClass);
  }

  @Override
  protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
    if (events == null)
      return;
    
    // Runs extract on the helper first, then reads its first value back as the sequence string.
    seqOfEmailViewing.extract(taskClass, events);
    String sequence[] = seqOfEmailViewing.getValues(taskClass, events); 
    
	// No views, reported as "NA" or an empty string, yields 0 without splitting.
	if (sequence[0].equals("NA") ||	sequence[0].equals("")  || sequence[0].isEmpty()) {
		values[0] = Integer.toString(0);
		return;
	}
	    
	// Splits on a literal pipe and drops duplicates. For example, "a|b|a" gives {a, b}, so the
	// result is 2.
	Set<String> items = new HashSet<>(Arrays.asList(sequence[0].split("\\|")));                							
	values[0] = items.isEmpty() ? Integer.toString(0) : Integer.toString(items.size());
  }
}

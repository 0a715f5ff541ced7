/*
 * Counts email revisits as the number of views minus the number of distinct emails viewed. Both
 * numbers come from a pipe-separated sequence built by SeqOfEmailViewing.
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
 * This feature returns the number of email revisits in an email environment.
 */
public class NumOfEmailRevisits extends Feature {

  private static final String NAME_PROPERTY = "plugin.feature.NumOfEmailRevisits.name";
  private static final String RAW_NAME_PROPERTY = "plugin.feature.NumOfEmailRevisits.rawname";
  private static final String TOOLTIP_PROPERTY = "plugin.feature.NumOfEmailRevisits.tooltip";
  /**
   * Static like in its sibling features, so each new instance replaces the helper that all
   * instances share.
   */
  private static SeqOfEmailViewing seqOfEmailViewing = null;
  
  public NumOfEmailRevisits() {
    super(
        Utils.getProperty(NAME_PROPERTY) == null ? "Number of Revisited Emails" : Utils.getProperty(NAME_PROPERTY),
        1,
        Utils.getProperty(RAW_NAME_PROPERTY) == null ? "num_of_revisited_emails" : Utils.getProperty(RAW_NAME_PROPERTY),
        Utils.getProperty(TOOLTIP_PROPERTY) == null ? "How many times were previously viewed emails visited again" : Utils.getProperty(TOOLTIP_PROPERTY),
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
    
    // The helper is extracted first so that getValues returns the sequence for these events.
    seqOfEmailViewing.extract(taskClass, events);
    String sequence[] = seqOfEmailViewing.getValues(taskClass, events); 

	// There is no NA check here. "NA" or an empty sequence splits into one piece and one distinct
	// item, which gives 0.
	Set<String> items = new HashSet<>(Arrays.asList(sequence[0].split("\\|")));
	// Total pieces minus distinct pieces; for example, "a|b|a|a" gives 4 − 2 = 2. Trailing empty
	// pieces are dropped by split.
	values[0] = items.isEmpty() ? Integer.toString(0) :	Integer.toString(sequence[0].split("\\|").length - items.size());
  }
}

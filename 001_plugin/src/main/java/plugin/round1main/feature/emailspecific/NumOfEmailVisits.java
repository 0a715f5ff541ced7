/*
 * Counts all email views, repeats included, as the number of pipe-separated entries in the
 * sequence produced by SeqOfEmailViewing.
 */
package plugin.round1main.feature.emailspecific;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.feature.EmailSpecific;
import plugin.round1main.task.EmailSpecificTask;

/**
 *  This feature returns the number of email views.
 */
public class NumOfEmailVisits extends Feature {

  private static final String NAME_PROPERTY = "plugin.feature.NumOfEmailVisits.name";
  private static final String RAW_NAME_PROPERTY = "plugin.feature.NumOfEmailVisits.rawname";
  private static final String TOOLTIP_PROPERTY = "plugin.feature.NumOfEmailVisits.tooltip";
  /**
   * Static and reassigned by every constructor, so all instances use the most recently created
   * helper.
   */
  private static SeqOfEmailViewing seqOfEmailViewing = null;

  
  public NumOfEmailVisits() {
    super(
        Utils.getProperty(NAME_PROPERTY) == null ? "Number of Email Views" : Utils.getProperty(NAME_PROPERTY),
        1,
        Utils.getProperty(RAW_NAME_PROPERTY) == null ? "num_of_email_views" : Utils.getProperty(RAW_NAME_PROPERTY),
        Utils.getProperty(TOOLTIP_PROPERTY) == null ? "The number of viewed emails" : Utils.getProperty(TOOLTIP_PROPERTY),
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
    
    // Extracting before getValues makes the returned sequence match these events.
    seqOfEmailViewing.extract(taskClass, events);
    String sequence[] = seqOfEmailViewing.getValues(taskClass, events); 

	// An "NA" or empty sequence means no views and reports 0 without splitting.
	if (sequence[0].equals("NA") ||	sequence[0].equals("")  || sequence[0].isEmpty()) {
		values[0] = Integer.toString(0);
		return;
	}
	
	// Each piece between pipes counts as one view; for example, "a|b|a" gives 3. An empty middle
	// piece, as in "a||b", also counts, while trailing empty pieces are dropped by split.
	List<String> items = new LinkedList<>(Arrays.asList(sequence[0].split("\\|")));
	values[0] = items.isEmpty() ? Integer.toString(0) : Integer.toString(items.size());
  }
}

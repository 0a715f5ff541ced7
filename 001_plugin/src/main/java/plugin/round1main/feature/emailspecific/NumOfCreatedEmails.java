/*
 * Counts new-mail creations in an email task by running its own SeqOfEmailViewing over the same
 * events. It then counts the filtered entries whose value contains newmail.
 */
package plugin.round1main.feature.emailspecific;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.EmailSpecific;
import plugin.round1main.task.EmailSpecificTask;

public class NumOfCreatedEmails extends Feature {

  private static final String NAME_PROPERTY = "plugin.feature.NumOfCreatedEmails.name";
  private static final String RAW_NAME_PROPERTY = "plugin.feature.NumOfCreatedEmails.rawname";
  private static final String TOOLTIP_PROPERTY = "plugin.feature.NumOfCreatedEmails.tooltip";
  /**
   * Held per instance; extract reruns it on each call before reading its filteredList.
   */
  private SeqOfEmailViewing soev = new SeqOfEmailViewing();

  public NumOfCreatedEmails() {
    super(
      Utils.getProperty(NAME_PROPERTY) == null ? "Number of Created Emails" : Utils.getProperty(NAME_PROPERTY),
      1,
      Utils.getProperty(RAW_NAME_PROPERTY) == null ? "num_of_created_emails" : Utils.getProperty(RAW_NAME_PROPERTY),
      Utils.getProperty(TOOLTIP_PROPERTY) == null ? "Number of new mail creation events in an item" : Utils.getProperty(TOOLTIP_PROPERTY),
      EmailSpecific.class
    );

  }

  @Override
  public boolean isCapableForTask(Class<? extends Task> taskClass) {
    // Accepts EmailSpecificTask and any subclass of it.
    return EmailSpecificTask.class.isAssignableFrom(taskClass);
  }

  @Override
  protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
    if (events == null)
      return;

    // Must run before the loop, because filteredList is read straight from the helper afterwards.
    soev.extract(taskClass, events);
    int numOfCreatedEmails = 0;
    for(Round1Event entry : soev.filteredList) {
      // Substring match, so each entry whose value contains newmail anywhere adds one. For
      // example, three such entries give "3".
      if (entry.getValue().contains("newmail"))
        numOfCreatedEmails++;
    }

    values[0] = Integer.toString(numOfCreatedEmails);

  }
}

/*
 * Builds, for one email-specific item, a pipe-separated list of the email ids the test taker
 * viewed, in order. getSequenceEvents filters the raw events into the shared filteredList field:
 * it seeds the list with a fixed stimulus email for three task classes, adds numbered new-mail
 * markers, and collapses repeated views. extract must run that filter first, then joins the part
 * after "=" of each kept value into values[0].
 */
package plugin.round1main.feature.emailspecific;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.EmailSpecific;
import plugin.round1main.task.EmailSpecificTask;
import plugin.round1main.task.problem_solving.PartyInvitation1;
import plugin.round1main.task.problem_solving.PartyInvitation2;
import plugin.round1main.task.problem_solving.ReplayAll;

public class SeqOfEmailViewing extends Feature {

	/**
	 * Property keys read in the constructor; when a key is absent, the built-in default text is
	 * used instead.
	 */
	private static final String NAME_PROPERTY = "plugin.feature.SeqOfEmailViewing.name";
	private static final String RAW_NAME_PROPERTY = "plugin.feature.SeqOfEmailViewing.rawname";
	private static final String TOOLTIP_PROPERTY = "plugin.feature.SeqOfEmailViewing.tooltip";
	
	protected List<Round1Event> filteredList = new LinkedList<Round1Event>(); 


	public SeqOfEmailViewing() {
		super(Utils.getProperty(NAME_PROPERTY) == null ? "Sequence of Viewed Emails" : Utils
				.getProperty(NAME_PROPERTY), 1,
				Utils.getProperty(RAW_NAME_PROPERTY) == null ? "seq_of_viewed_emails" : Utils
						.getProperty(RAW_NAME_PROPERTY),
				Utils.getProperty(TOOLTIP_PROPERTY) == null ? "The chronological order of email views in an item" : Utils
						.getProperty(TOOLTIP_PROPERTY), EmailSpecific.class);
	}

	public boolean isCapableForTask(
			Class<? extends teltera.parser.task.Task> taskClass) {
		return EmailSpecificTask.class.isAssignableFrom(taskClass);
	}

	@Override
	protected void extract(
			Class<? extends teltera.parser.task.Task> taskClass,
			Collection<Event> events) {
		if (events == null)
			return;
		
		// The raw cast treats every event as a Round1Event; any other element type fails later,
		// inside the filter loop.
		getSequenceEvents(taskClass, (List) events);
		if(filteredList.isEmpty()){
			// With nothing kept, the feature value is the empty string rather than "NA".
			values[0] = "";
			return;
		}
		for(Round1Event event : filteredList){
			// The first kept entry replaces a placeholder of "NA" or empty, and later entries are
			// appended after "|". Example: values "id=u01a_item101" then "id=m3" give
			// "u01a_item101|m3". split("=")[1] keeps only the text between the first and second
			// "=".
			if(values[0].equals("NA") || values[0].isEmpty()){
				values[0] = "" + event.getValue().split("=")[1];
			}else{
				StringBuilder builder = new StringBuilder();
				values[0] = builder.append(values[0]).append("|").append(event.getValue().split("=")[1]).toString();
			}
		}
	}

	private void getSequenceEvents(Class<? extends Task> taskClass,
			List<Round1Event> r1Events) {
		List<Round1Event> filtered = new LinkedList<Round1Event>();
		Round1Event currentEvent = null;
		
		// The synthetic first view has time 0 and becomes currentEvent, so an immediate real view
		// of the same id is not added twice.
		if(PartyInvitation1.class.isAssignableFrom(taskClass)){
			currentEvent = new Round1Event("stimulus", "MAIL_VIEWED", 0, "id=u01a_item101");
			filtered.add(currentEvent);
		}else if(PartyInvitation2.class.isAssignableFrom(taskClass)){
			currentEvent = new Round1Event("stimulus", "MAIL_VIEWED", 0, "id=u01b_item101");
			filtered.add(currentEvent);
		}else if(ReplayAll.class.isAssignableFrom(taskClass)){
			currentEvent = new Round1Event("stimulus", "MAIL_VIEWED", 0, "id=u16_item101");
			filtered.add(currentEvent);
		}
		
		
		
		/*we try to catch the MAIL_VIEWED sequence*/
		boolean newMail = false, mailDrag = false;
		// Numbers the new-mail markers id=newmail1, id=newmail2, and so on, so that each marker is
		// a distinct entry.
		int newMailCounter = 1;
		for(Round1Event event : r1Events){
			// The event right after a MAIL_DRAG is dropped, and the flag clears after one skip.
			if(mailDrag){
				mailDrag = false;
				continue;
			}
			if(event.getType().equals("FOLDER_VIEWED") || event.getType().equals("FOLDER_FOLDED") ||
					event.getType().equals("FOLDER_UNFOLDED") || event.getType().equals("MAIL_DELETED") ||
					event.getType().equals("NEW_FOLDER")){
				// Leaving the current mail this way means a later view of the same id counts as a
				// new entry.
				currentEvent = null;
				newMail = false;
			/*Starts and finishes an email*/	
			}else if((event.getType().equals("TOOLBAR") && event.getValue().equals("id=newmail")) || 
						(event.getType().contains("MENUITEM") && (event.getValue().equals("key=newmail") ||
								event.getValue().equals("key=new")))){
				Round1Event previous = null;
				newMail = true;
				if(!filtered.isEmpty())
					previous = filtered.get(filtered.size()-1);
				// When a mail is current and the last entry was a real view, that view is repeated
				// after the marker. Example: [A] becomes [A, newmail1, A].
				filtered.add(new Round1Event("stimulus", "TOOLBAR", 0, "id=newmail"+Integer.toString(newMailCounter++)));
				if(currentEvent != null && previous != null && !previous.getValue().contains("id=newmail"))
					filtered.add(previous);
			}else if(event.getType().equals("TOOLBAR") && event.getValue().equals("id=send") && newMail){
				Round1Event previous = null;
				// Looks two entries back and re-adds that entry only when it is not a marker and a
				// mail is current; only then does newMail clear.
				if(!filtered.isEmpty() && filtered.size() >= 2)
					previous = filtered.get(filtered.size()-2);
				if(currentEvent != null && previous != null && !previous.getValue().contains("id=newmail")){
					filtered.add(previous);
					newMail = false; //we assume that we have a last email
				}
			/*After a MAIL_DRAG the next event is skipped*/
			}else if(event.getType().equals("MAIL_DRAG")){
				currentEvent = null;
				mailDrag = true;
			}else if(event.getType().equals("MAIL_DROP")){
				currentEvent = null;
				mailDrag = false;
			}else if(event.getType().equals("CONFIRMATION_CLOSED") && event.getValue().equals("action=CANCEL") && !filtered.isEmpty()){
				// Cancelling a confirmation treats the last kept entry as the mail still on
				// screen, so viewing it again adds nothing.
				currentEvent = filtered.get(filtered.size()-1); // if we push to cancel it means that our email was viewed
			/*Otherwise we add the event to the sequence*/
			}else if(event.getType().equals("MAIL_VIEWED")){
				// Consecutive views of the same id collapse into a single entry.
				if((currentEvent == null || !event.getValue().equals(currentEvent.getValue()))){
					if(!mailDrag){
						currentEvent = event;
						newMail = false;
						filtered.add(event);
					}
				}
			}
		}
		// Replaces the previous item's list, so no state carries over between items.
		filteredList = filtered;

	}

}

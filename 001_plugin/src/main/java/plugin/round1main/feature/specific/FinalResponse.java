package plugin.round1main.feature.specific;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.Specific;
import plugin.round1main.feature.general.ExtractGeneralTimesOnTask;
import plugin.round1main.task.CheckboxTAOTask;
import plugin.round1main.task.CheckboxTask;
import plugin.round1main.task.ClickOnLinkTask;
import plugin.round1main.task.ComboBoxTask;
import plugin.round1main.task.HighLightTask;
import plugin.round1main.task.ImageClickTask;
import plugin.round1main.task.LiteracyTask;
import plugin.round1main.task.NumeracyTask;
import plugin.round1main.task.TextFieldTask;
import plugin.round1main.task.literacy.DiscussionForum001;
import plugin.round1main.task.literacy.DiscussionForum003;
import plugin.round1main.task.literacy.DiscussionForum004;
import plugin.round1main.task.literacy.InternetPoll002;
import plugin.round1main.task.literacy.LibrarySearch002;
import plugin.round1main.task.literacy.LibrarySearch004;
import plugin.round1main.task.literacy.LibrarySearch005;
import plugin.round1main.task.numeracy.CooperTest001;
import plugin.round1main.task.numeracy.DioxinMOD518;
import plugin.round1main.task.numeracy.EducationalLevel002;
import plugin.round1main.task.numeracy.Fertilizer002;
import plugin.round1main.task.numeracy.Photo506;
import plugin.round1main.task.numeracy.StudyFees001;
import plugin.round1main.task.numeracy.StudyFees002;
import plugin.round1main.xml.ParseHighLightXML;
import plugin.round1main.xml.ParseImageClickXML;

/**
 * This feature represents the final response on an item. The final responses for each task type can
 * be found in: <br>
 * <ul>
 * <li>{@link CheckboxTask} -- the final status of each checkbox. If the event type is "NEXT_INQUIRY"
 * and the corresponding last logged status of a checkbox is {@code true}, the {@code values} entry
 * will be assigned as "1", otherwise "0".</li>
 * <li>{@link TextFieldTask} -- the final response for this task. The content of the last "TEXTBOX_KILLFOCUS"
 * event is kept, and when the event type is "NEXT_INQUIRY" it is assigned to the {@code values}. </li>
 * <li>{@link ComboBoxTask} -- the final response for a combobox task. Get the string value from the
 * event value, and takes the last one as the {@code values}.</li>
 * <li>{@link HighLightTask} -- the final response for a highlight task. Parse the content of:
 * {@code itemScoreResult} node to get the highlighted text item. Store the content in to the {@code values}.</li>
 * <li>{@link ImageClickTask} -- the final response for a image click task. Parse the content of:
 * {@code itemScoreResult} node to get the content. Store the content in to the {@code values}.</li>
 * <li>{@link ClickOnLinkTask} -- the final response for clicking on a link task. Get the target page ID string from the event
 * value and store the part in the {@code values}.</li>
 * <li>{@link CheckboxTAOTask} -- the final response for a checkboxTAO task. Use a {@code TreeMap} to count the clicks
 * on each checkbox. If the count of one checkbox key is odd, it means it is checked. If the event type
 * is "NEXT_INQUIRY", set the {@code values} correspondingly for the checkboxes.</li>
 * <li>{@link InternetPoll002} -- the final response for a internet poll task. If the event type is "NEXT_INQUIRY"
 * and the selected radio button id ends with "1", the first value of {@code values} equals 1 otherwise the
 * second one equals 1</li>
 * <li>{@link StudyFees002} -- the final response for a {@link StudyFees002} task. There are two groups
 * of radio buttons need to be examined. The method suppose only one radio button will be selected in a group. </li>
 * <li>{@link DioxinMOD518} -- the final response for a {@link DioxinMOD518} task. The first three values mark
 * the last clicked button, the remaining values are the final checkbox states. </li>
 * <li>{@link CooperTest001} -- the final response for a {@link CooperTest001} task. The value ranges from 0 to 4
 * and is taken from the last character of the selected radio button id.</li>
 * </ul>
 * 
 * Since the final answer is given, the time is also obtained from the final event, save in the {@code 
 * finalResponseTime}.
 */
public class FinalResponse extends Feature {
    
	/**
	 * Keys for the display name, raw name and tooltip. The constructor falls back to a built-in
	 * default for each key whose property is unset.
	 */
	private static final String NAME_PROPERTY = "plugin.feature.FinalResponse.name";
	private static final String RAW_NAME_PROPERTY = "plugin.feature.FinalResponse.rawname";
	private static final String TOOLTIP_PROPERTY = "plugin.feature.FinalResponse.tooltip";
	
    /** store the final response time */
    private long finalResponseTime = 0L;
    
    private ExtractGeneralTimesOnTask gTOT;
    
    public FinalResponse() {
        super(Utils.getProperty(NAME_PROPERTY) == null ? "Final Response" : Utils.getProperty(NAME_PROPERTY), 
        		1, 
        		Utils.getProperty(RAW_NAME_PROPERTY) == null ? "final_response" : Utils.getProperty(RAW_NAME_PROPERTY), 
        		Utils.getProperty(TOOLTIP_PROPERTY) == null ? "The final raw response(s) on an item" : 
        			Utils.getProperty(TOOLTIP_PROPERTY), Specific.class);
        gTOT = new ExtractGeneralTimesOnTask();
    }
    
    @Override
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
    	// Only numeracy and literacy tasks get this feature. extract narrows this further by task
    	// type.
    	return NumeracyTask.class.isAssignableFrom(taskClass) || LiteracyTask.class.isAssignableFrom(taskClass);
    }
    
    @Override
    protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
        // Start with one slot. Task types without a branch below, and checkbox tasks not listed
        // below, therefore still yield a single value.
        reAllocate(1);
        // Reset so that a time from the previous item never carries over when no matching event
        // occurs.
        finalResponseTime = 0L;
        gTOT.extract(taskClass, events);
        // Branches are tried in order and the first matching type wins. A task class assignable to
        // several of these types is handled by the earliest one.
        if (TextFieldTask.class.isAssignableFrom(taskClass)) {
        	if (Fertilizer002.class.isAssignableFrom(taskClass)) {
        		String[] ids = {
    				"inquiry_2_interaction_1", 
    				"inquiry_2_interaction_4"
    			};
        		// Resize before the null check so the number of values depends only on the task
        		// type, even when there are no events.
        		reAllocate(ids.length);
        		if (events == null) return;
        		twoFields(events, ids);
        	} else if (Photo506.class.isAssignableFrom(taskClass)) {
        		String[] ids = {
    				"inquiry_1_interaction_0", 
    				"inquiry_1_interaction_1", 
    			};
        		reAllocate(ids.length);
        		if (events == null) return;
        		twoFields(events, ids);
        	} else {
        		if (events == null) return;
        		textField(events);
        	}
        } else if (HighLightTask.class.isAssignableFrom(taskClass)) {
        	if (events == null) return;
        	highLight(events);
        } else if (ImageClickTask.class.isAssignableFrom(taskClass)) {
        	if (events == null) return;
        	imageClick(events);
        } else if (ClickOnLinkTask.class.isAssignableFrom(taskClass)) {
        	if (events == null) return;
        	clickOnLink(events);
        } else if (ComboBoxTask.class.isAssignableFrom(taskClass)) {
        	if (events == null) return;
        	comboBox(events);
        } else if (CheckboxTask.class.isAssignableFrom(taskClass)) {
        	if (DiscussionForum001.class.isAssignableFrom(taskClass) || DiscussionForum003.class.isAssignableFrom(taskClass) ||
        			DiscussionForum004.class.isAssignableFrom(taskClass)) {
        		// Each id list fixes the order of values: index i holds the state of ids[i].
        		String[] ids = {
        			"C320CB01", "C320CB02", "C320CB03", "C320CB04", "C320CB05", "C320CB06", "C320CB07"
        		};
        		reAllocate(ids.length);
        		if (events == null) return ;
        		checkBox(events, ids);
        	} else if (LibrarySearch002.class.isAssignableFrom(taskClass) || LibrarySearch004.class.isAssignableFrom(taskClass)
        			|| LibrarySearch005.class.isAssignableFrom(taskClass)) {
        		String[] ids = {
        			"C323CB01", "C323CB02", "C323CB03", "C323CB04", "C323CB05", "C323CB06", "C323CB07", 
        			"C323CB08", "C323CB09", "C323CB10"
        		}; 
        		reAllocate(ids.length);
        		if (events == null) return;
        		checkBox(events, ids);
        	}
        } else if (CheckboxTAOTask.class.isAssignableFrom(taskClass)) {
        	if (EducationalLevel002.class.isAssignableFrom(taskClass)) {
        		String[] ids = {
        			"inquiry_2_interaction_0", "inquiry_2_interaction_1", "inquiry_2_interaction_2"
        		};
        		reAllocate(ids.length);
        		if (events == null)
        			return;
        		checkBoxTAO(events, ids);
        	} else if (StudyFees001.class.isAssignableFrom(taskClass)) {
        		String[] ids = {
        			"inquiry_1_interaction_0", "inquiry_1_interaction_1", "inquiry_1_interaction_2"
        		};
        		reAllocate(ids.length);
        		if (events == null) 
        			return;
        		checkBoxTAO(events, ids);
        	}
        } else if (InternetPoll002.class.isAssignableFrom(taskClass)) {
        	// Two slots: index 0 for a selected id ending in "1", index 1 for any other id.
        	reAllocate(2);
        	if (events == null)
        		return;
        	internetPoll(events);
        } else if (StudyFees002.class.isAssignableFrom(taskClass)) {
        	// Six slots, one per radio button rb1 to rb6.
        	reAllocate(6);
        	if (events == null) 
        		return;
        	studyFees(events);
        } else if (DioxinMOD518.class.isAssignableFrom(taskClass)) {
        	// The first three ids are buttons and the rest are checkboxes. dioxin relies on the
        	// split falling at index 3.
        	String[] ids = {
        		"cbaButton_6_4598400668447528", 
        		"cbaButton_7_4598400772393815", 
        		"cbaButton_11_4598400778568287",
        		"C1",
        		"C2",
        		"C3",
        		"C4",
        		"C5",
        		"C6",
        		"C7",
        		"C8"
        	};
        	reAllocate(ids.length);
        	if (events == null) return;
        	dioxin(events, ids);
        } else if (CooperTest001.class.isAssignableFrom(taskClass)) {
        	// Five slots, one per final digit 0 to 4 of the selected radio button id.
        	reAllocate(5);
        	if (events == null) return;
        	cooperTest001(events);
        }
    }
    
    
    /**
     * take the last text of each listed text field as its final response
     * 
	 * @param events
     * @param ids 
	 */
	private void twoFields(Collection<Event> events, String[] ids) {
		// Fields with no matching event keep the empty string.
		for (int i = 0; i < values.length; i++) {
			values[i] = "";
		}
		// A fresh time tracker is fed every event in order, so getTimeOnOtherTask covers all
		// events up to the current one.
		ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
		long time = 0;
		for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            // Fed before the type check so the current event counts in the time subtracted below.
            generalTOT.nextEvent(r1Event);
            if (r1Event.getType().equals("TEXTBOX_KILLFOCUS")) {
            	// Drop a 3-character prefix. The field id is what precedes "|*$", and the text
            	// starts 9 characters after the start of that marker.
            	String id = r1Event.getValue().substring(3);
            	int idx = id.indexOf("|*$");
            	String value = id.substring(idx + 9);
            	id = id.substring(0, idx);
            	for (int i = 0; i < ids.length; i++) {
            		if (ids[i].equals(id)) {
            			// Values are written on each kill-focus event, not at NEXT_INQUIRY, so the
            			// last text of each listed field wins.
            			values[i] = value;
            			time = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            		}
            	}
            	// Set on every kill-focus event, but it holds the time of the last event for a
            	// listed id. An unlisted field repeats the earlier time, or 0.
            	finalResponseTime = time;
            }
        }
	}

	/**
	 * mark the option whose index is the last character of the selected radio button id
	 * 
	 * @param events
	 */
	private void cooperTest001(Collection<Event> events) {
		for (int i = 0; i < values.length; i++) {
			values[i] = "0";
		}
		String result = null;
		ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
		for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            if (r1Event.getType().equals("RADIO_BTN")) {
            	// Only the latest radio button choice is kept, with its 3-character prefix
            	// dropped.
            	result = r1Event.getValue().substring(3);
            	finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
            // Values are set only at NEXT_INQUIRY. Without that event, or before any radio event,
            // all five stay "0".
            if (r1Event.getType().equals("NEXT_INQUIRY")) {
            	for (int i = 0; i < values.length; i++) {
            		// Matches on the trailing digit: an id ending in "3" sets values[3] and clears
            		// the rest.
            		if (result != null && result.endsWith(i + "")) {
            			values[i] = "1";
            		} else {
            			values[i] = "0";
            		}
            	}
            }
        }
	}

	/**
	 * the first three ids are buttons of which the last clicked one is marked, the others are checkboxes
	 * 
	 * @param events
	 * @param ids
	 */
	private void dioxin(Collection<Event> events, String[] ids) {
		for (int i = 0; i < values.length; i++) {
			values[i] = "0";
		}
		String result = null;
        // This must run first. It fills every slot from checkbox states at NEXT_INQUIRY, and the
        // loop below then overwrites slots 0 to 2 with the button marks.
        checkBox(events, ids);
		ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
		for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            // The button id is the quoted text after the first id=" in the entry.
            if (r1Event.getValue().contains("ButtonLogEntry")) {
            	result = r1Event.getValue();
            	int idx = result.indexOf("id=\"");
        		result = result.substring(idx + 4);
        		idx = result.indexOf("\"");
        		result = result.substring(0, idx);
        		// Each button entry clears the other two marks, so only the last clicked of the
        		// three is "1". A button with none of these ids clears all three.
        		for (int i = 0; i < 3; i++) {
					if (ids[i].equals(result)) {
						values[i] = "1";
					} else {
						values[i] = "0";
					}
				}
            	// The response time is that of the last button click, replacing any time set by
            	// checkBox.
            	finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
        }
		if (result == null) return;
	}

	/**
	 * the last selected radio button decides which of the two values is set
	 * 
	 * @param events
	 */
	private void internetPoll(Collection<Event> events) {
		for (int i = 0; i < values.length; i++) {
			values[i] = "0";
		}
		String result = null;
		ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
		for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            if (r1Event.getValue().contains("RadioButtonLogEntry")) {
               	result = r1Event.getValue();
            	int idx = result.indexOf("id=\"");
            	// Without an id attribute the whole event value is kept and tested below.
            	if (idx > -1) {
	            	result = result.substring(idx + 4);
		    		idx = result.indexOf("\"");
		    		result = result.substring(0, idx);
            	}
            	finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
            // The choice is decided at NEXT_INQUIRY from the latest radio entry. With no entry
            // yet, both values stay "0".
            if (r1Event.getType().equals("NEXT_INQUIRY")) {
            	if (result == null) 
            		continue;
            	// Any id not ending in "1" counts as the second option.
            	if (result.endsWith("1")) {
            		values[0] = "1";
            		values[1] = "0";
            	} else {
            		values[0] = "0";
            		values[1] = "1";
            	}
            }
       }
	}

	/**
	 * the last selected radio button of each of the two columns is marked, only if both columns are answered
	 * 
	 * @param events
	 */
	private void studyFees(Collection<Event> events) {
		for (int i = 0; i < values.length; i++) {
			values[i] = "0";
		}
		// rb1 to rb3 form the first group and rb4 to rb6 the second. Within each group the last
		// selection wins.
		Set<String> firstColumn = new HashSet<String>();
		Set<String> secondColumn = new HashSet<String>();
		firstColumn.add("rb1");
		firstColumn.add("rb2");
		firstColumn.add("rb3");

		secondColumn.add("rb4");
		secondColumn.add("rb5");
		secondColumn.add("rb6");
		
		String firstAnswer = null;
		String secondAnswer = null;
		
		ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
		for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            if (r1Event.getValue().contains("RadioButtonLogEntry")) {
            	String line = r1Event.getValue();
        		int id_idx = line.indexOf("id=\"");
        		String idStr = line.substring(id_idx + "id=\"".length());
        		id_idx = idStr.indexOf("\"");
        		idStr = idStr.substring(0, id_idx);
        		if (firstColumn.contains(idStr)) 
        			firstAnswer = idStr;
        		if (secondColumn.contains(idStr)) 
        			secondAnswer = idStr;
        		// Time of the last radio event from either group.
        		finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
		}
		
		// Both groups must be answered, otherwise all six stay "0". For example, rb2 and rb5 give
		// 0,1,0,0,1,0.
		for (int i = 0; i < values.length; i++) {
			values[i] = "0";
			if (firstAnswer != null && secondAnswer != null && 
					(firstAnswer.equals("rb" + (i + 1)) || secondAnswer.equals("rb" + (i + 1)))) {
				values[i] = "1";
			}
		}
	}

	/**
     * parse the comboBox value changed logs and take the last one as the final response.
     * 
     * @param events
     */
    private void comboBox(Collection<Event> events) {
        values[0] = "";
        ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            if (r1Event.getType().equals("COMBOBOX")) {
            	// Only entries containing "index" are read. The text is the second segment after
            	// splitting on the literal "|$*", minus its first 6 characters.
            	if (r1Event.getValue().contains("index")) {
                    String[] split = r1Event.getValue().split("\\|\\$\\*");
                    values[0] = split[1].substring(6);
                    // The last such entry sets both the value and the time.
                    finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            	}
            }
        }
    }

    /**
     * clicking on a link, try to get the targetPageID
     * 
     * @param events
     */
    private void clickOnLink(Collection<Event> events) {
    	String value = null;
    	values[0] = "";
    	ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
    	for (Event e : events) {
    		Round1Event r1Event = (Round1Event)e;
    		generalTOT.nextEvent(r1Event);
    		// Only the last link entry is kept, and its time is the response time.
    		if (r1Event.getValue().contains("cbaloggingmodel:EmbeddedLinkLogEntry")) {
    			value = r1Event.getValue();
    			finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
    		}
    	}
    	if (value != null) {
	    	String start = "targetPageId=\"", end = "\"";
	    	int idx = value.indexOf(start);
	    	// Without a targetPageId attribute, the whole raw entry becomes the value.
	    	if (idx != -1) {
	    		value = value.substring(idx + start.length());
		    	idx = value.indexOf(end);
		    	value = value.substring(0, idx);
	    	}
	    	values[0] = value;
    	}
    }

    /**
     * take the last text as the final response
     * 
     * @param events
     */
    private void textField(Collection<Event> events) {
        values[0] = "";
        String value = "", newValue;
    	ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
    
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            if (r1Event.getType().equals("TEXTBOX_KILLFOCUS")) {
            	// The text starts 9 characters after the start of the "|*$" marker.
            	int idx = r1Event.getValue().indexOf("|*$");
            	newValue = r1Event.getValue().substring(idx + 9);
            	if (!value.equals(newValue))
            		value = newValue;
                // Time of the last kill-focus event, whichever field it belongs to.
                finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
            // The last text is stored only at NEXT_INQUIRY. Without that event the value stays
            // empty.
            if (r1Event.getType().equals("NEXT_INQUIRY")) {
                values[0] = value;
            }
        }
    }

    /**
     * take the last results of the HighLight events as the final response
     * 
     * @param events
     */
    private void highLight(Collection<Event> events) {
        values[0] = "";
        ParseHighLightXML parser = new ParseHighLightXML(false);
        String result = null;
        String xml = null;
        ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            // The answer comes from the last itemScoreResult event and the time from the last
            // highlight entry. The two are tracked separately.
            if (r1Event.getType().equals("itemScoreResult"))
            		xml = r1Event.getValue();
            if (r1Event.getValue().contains("HighlightTextFieldLogEntry")) {
                finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
        }
        // With no score result the value stays empty, though the time may still be set.
        if (xml == null) return;
        try {
            Utils.getSaxParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), parser);
            result = parser.getResult();
            parser.reset();
        } catch (Exception e) {
            Utils.logException(new RuntimeException("Exception while parsing final response highlights from: " + xml, e));
        }
        // Tabs become spaces, so the stored value holds no tab characters.
        values[0] = (result == null || result.equals("")) ? "" : Utils.replaceAll(result, "\t", " ");
    }

    /**
     * take the last results of the ImageClick events as the final response
     * 
     * @param events
     */
    private void imageClick(Collection<Event> events) {
        values[0] = "";
    
        ParseImageClickXML parser = new ParseImageClickXML(false);
        String result = null;
        String xml = null;
        ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            // Same scheme as highLight: the last itemScoreResult gives the answer and the last
            // image map entry gives the time. Unlike highLight, tabs are kept.
            if (r1Event.getType().equals("itemScoreResult"))
            	xml = r1Event.getValue();
            if (r1Event.getValue().contains("ImageMapLogEntry")) {
                finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
        }
        if (xml == null) return;
        try {
            Utils.getSaxParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), parser);
            result = parser.getResult();
            parser.reset();
        } catch (Exception e) {
            Utils.logException(new RuntimeException("Exception while parsing final response image click from: " + xml, e));
        }
        values[0] = result == null ? "" : result;
    }

    /**
     * an array is used to remember all status of checkBox. When the event type is
     * "NEXT_INQUIRY", the status are copied to the values array.
     * 
     * @param events
     * @param ids 
     */
    private void checkBox(Collection<Event> events, String[] ids) {
        // Working copy of the states. values change only at NEXT_INQUIRY.
        String[] result = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
			result[i] = "0";
		}
    	ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            if (r1Event.getValue().contains("CheckboxLogEntry")) {
            	String line = r1Event.getValue();
        		// The id and isChecked attributes are each read as the quoted text after their
        		// first occurrence.
        		int id_idx = line.indexOf("id=\"");
        		String idStr = line.substring(id_idx + "id=\"".length());
        		id_idx = idStr.indexOf("\"");
        		idStr = idStr.substring(0, id_idx);
        		
        		int isChecked_idx = line.indexOf("isChecked=\"");
        		String valueStr = line.substring(isChecked_idx + "isChecked=\"".length());
        		isChecked_idx = valueStr.indexOf("\"");
        		valueStr = valueStr.substring(0, isChecked_idx);
        		for (int i = 0; i < ids.length; i++) {
					if (ids[i].equals(idStr)) {
						// The latest logged state of each checkbox wins. Ids not in the list are
						// ignored but still move the response time.
						result[i] = valueStr.equals("true") ? "1" : "0"; 
					}
				}
        		finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
            if (r1Event.getType().equals("NEXT_INQUIRY")) {
            	// Each NEXT_INQUIRY copies the current states, so the last one decides. Without
            	// it, values keep what the caller set.
            	System.arraycopy(result, 0, values, 0, ids.length);
            }
        }
    }

    /**
     * TreeMap is used to count the clicks on each checkbox. If the event type is "NEXT_INQUIRY",
     * the corresponding status will be assigned to the values array
     * 
     * @param events
     * @param ids 
     */
    private void checkBoxTAO(Collection<Event> events, String[] ids) {
    	for (int i = 0; i < values.length; i++) {
			values[i] = "0";
		}
    	TreeMap<String, Integer> map = new TreeMap<String, Integer>();
        ExtractGeneralTimesOnTask generalTOT = new ExtractGeneralTimesOnTask();
        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            generalTOT.nextEvent(r1Event);
            if (r1Event.getType().equals("CHECKBOX")) {
                // These events log clicks, not states. Clicks are counted per id after dropping
                // the 3-character prefix.
                String id = r1Event.getValue().substring(3);
                Integer counter = map.get(id);
                if (counter == null) {
                    counter = 0;
                }
                counter++;
                map.put(id, counter);
                finalResponseTime = r1Event.getTime() - generalTOT.getTimeOnOtherTask();
            }
            // Values are set only at NEXT_INQUIRY. Ids never clicked stay "0".
            if (r1Event.getType().equals("NEXT_INQUIRY")) {
            	for (int i = 0; i < ids.length; i++) {
					values[i] = "0";
					Integer c = map.get(ids[i]);
					// Each click toggles from unchecked, so an odd count means checked: 3 clicks
					// give "1", 2 clicks give "0".
					if (c != null && c % 2 != 0) {
						values[i] = "1";
					} else {
						values[i] = "0";
					}
				}
            }
        }
    }
    
    /**
     * return final response time
     * 
     * @return the time of the final response
     */
    protected final long getFinalResponseTime() {
    	// Holds the value from the latest extract call, or 0 if no matching event was seen.
    	return finalResponseTime;
    }
}

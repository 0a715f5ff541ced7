package plugin.round1main.feature.specific;

import java.io.ByteArrayInputStream;
import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.Constants;
import plugin.round1main.feature.Specific;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.task.HighLightTask;
import plugin.round1main.xml.ParseHighLightText;

import utils.HighLight;
import utils.TextFields;

/**
 * High light actions are parsed in a ParseHighLightText object to get a {@link Pair} object. The 
 * {@code Collection<HighLight>} part of the pair is used to update the saved highlights. Only the
 * delete num is used in this feature.
 */
public class HighLightDelNum extends Feature {

    public HighLightDelNum() {
        super(Constants.HIGHLIGHTDELNUM_NAME, 1, Constants.HIGHLIGHTDELNUM_RAW_NAME, Constants.HIGHLIGHTDELNUM_TOOLTIP,
                Specific.class);
    }
    
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return HighLightTask.class.isAssignableFrom(taskClass);
    }
    
    /**
     * Parses every highlight entry and applies it to a local TextFields; the delete count is stored.
     */
    protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
        if (events == null) return;

        TextFields fields = new TextFields();
        ParseHighLightText parser = new ParseHighLightText(false);

        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            if (r1Event.getValue().contains("HighlightTextFieldLogEntry")) {
                try {
                    Utils.getSaxParser().parse(new ByteArrayInputStream(r1Event.getValue().getBytes("UTF-8")), parser);
                } catch (Exception ex) {
                    Utils.logException(new RuntimeException("Exception while parsing munber of deleted highlights from: "
                            + r1Event.getValue(), ex));
                }
                
                Pair<String, Collection<HighLight>> result = parser.getHighLights();
                fields.update(result);
                // Reset after every entry so the next entry is parsed from the reset state.
                parser.reset();
            }

        }

        values[0] = "" + fields.numDeletes();
    }
}

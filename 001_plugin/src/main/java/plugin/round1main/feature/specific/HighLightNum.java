/*
 * Counts the highlight additions made in a highlight task. Each event holding a highlight log
 * entry is parsed by one shared SAX handler into a pair. The pair is applied to a local
 * TextFields. The count that TextFields gives from numAppends becomes the single output value.
 */
package plugin.round1main.feature.specific;

import java.io.ByteArrayInputStream;
import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.feature.Feature;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

import plugin.round1main.container.Round1Event;
import plugin.round1main.feature.Specific;
import plugin.round1main.feature.sequence.Pair;
import plugin.round1main.task.HighLightTask;
import plugin.round1main.xml.ParseHighLightText;

import utils.HighLight;
import utils.TextFields;

/**
 * High light actions are parsed in a ParseHighLightText object to get a {@link Pair} object. The 
 * {@code Collection<HighLight>} part of the pair is used to update the saved highlights. Only the 
 * append num is used in this feature.
 */
public class HighLightNum extends Feature {
	
    /**
     * Keys for display texts. When a key has no property value, the constructor falls back to its
     * built-in default text.
     */
    private static final String NAME_PROPERTY = "plugin.feature.HighLightNum.name";
    private static final String RAW_NAME_PROPERTY = "plugin.feature.HighLightNum.rawname";
    private static final String TOOLTIP_PROPERTY = "plugin.feature.HighLightNum.tooltip";
    
    public HighLightNum() {        
        super(Utils.getProperty(NAME_PROPERTY) == null ? "Number of Highlight Events" : Utils.getProperty(NAME_PROPERTY), 
        		1, 
        		Utils.getProperty(RAW_NAME_PROPERTY) == null ? "num_highlight" : Utils.getProperty(RAW_NAME_PROPERTY),
        		Utils.getProperty(TOOLTIP_PROPERTY) == null ? "The number of highlight events in an item" : Utils.getProperty(TOOLTIP_PROPERTY), 
        		Specific.class);
    }
    
    @Override
    public boolean isCapableForTask(Class<? extends Task> taskClass) {
        return HighLightTask.class.isAssignableFrom(taskClass);
    }
    
    @Override
    protected void extract(Class<? extends Task> taskClass, Collection<Event> events) {
        // With no events, the method returns without writing values[0].
        if (events == null) return;

        // A new TextFields is made on each call, so counts never carry over from one item to the
        // next.
        TextFields fields = new TextFields();
        ParseHighLightText parser = new ParseHighLightText(false);

        for (Event event : events) {
            Round1Event r1Event = (Round1Event) event;
            if (r1Event.getValue().contains("HighlightTextFieldLogEntry")) {
                // If parsing fails, the exception is only logged. Whatever the parser holds is
                // still applied to fields below.
                try {
                    Utils.getSaxParser().parse(new ByteArrayInputStream(r1Event.getValue().getBytes("UTF-8")), parser);
                } catch (Exception ex) {
                    Utils.logException(new RuntimeException("Exception while parsing munber of highlights from: " + r1Event.getValue(), ex));
                }
                Pair<String, Collection<HighLight>> result = parser.getHighLights();
                fields.update(result);
                // The same parser object is reused for every entry, so it is reset after each
                // update.
                parser.reset();
            }
        }

        // The count is stored as text, so three appends give "3".
        values[0] = "" + fields.numAppends();
    }
}

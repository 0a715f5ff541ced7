package teltera.parser.xml;

import java.util.Collection;

import teltera.parser.container.Event;
import teltera.parser.domain.Domain;

/**
 * Parent class for all {@linkplain TaskParser} instances.
 * <p>In this class all members that  most probably
 * the task parsers will have are defined.
 * 
 */
public abstract class TaskParser extends XMLParser
{
	protected int sequenceId;
	/**
	 * Set by subclasses during parsing; getTaskIndices needs it to be non-null.
	 */
	protected Collection<Event> events;
	protected String[] errors;
	private Collection<Integer> taskIndices;
	
	/**
	 * Initial the useful variables in a constructor of the class.
	 * @param isVerbose	True, when output printing is needed.
	 */
	protected TaskParser(boolean isVerbose)
	{
		super(isVerbose);
	}
	public final int getSequenceId()
	{
		return this.sequenceId;
	}
	/**
	 * Implement this method to return the post process value.
	 * @param events	The processed events, that need to be post processed.
	 * @return	A {@linkplain Collection} of {@linkplain Integer} values, 
	 * 		which are used in the id list creation.
	 */
	protected abstract Collection<Integer> postProcess(Collection<Event> events);
	/**
	 * Return task indices for each event. The indices are 
	 * used for example to paint all the events that have the
	 * same id with the same color.
	 * @return An {@linkplain Collection} of {@linkplain Integer} indices.
	 */
	public final Collection<Integer> getTaskIndices()
	{
		// postProcess runs again on every call, and its result replaces the stored indices.
		this.taskIndices = postProcess(this.events);
		// There must be exactly one index per event, for example 3 events need 3 indices, so
		// indices can be matched to events by position.
		if (taskIndices.size()!=events.size()){
			throw new Domain.ParsingException("parsing_error", 
					new RuntimeException("Postprocess error - The size of the indices collection ("+
							taskIndices.size()+")" + " has to be the same as the size if the events collection ("+
									events.size()+")!"));
		}
		return this.taskIndices;
	}	
	public final Collection<Event> getEvents()
	{
		return this.events;
	}
	public final String[] getErrors()
	{
		return this.errors;
	}
}

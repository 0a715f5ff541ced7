package teltera.parser.xml;

import java.util.Collection;

/**
 * Parent class for all DomainParser instances.
 * <p>In this class all members that  most probably
 * the domain parsers will have are defined.
 * 
 */
public abstract class DomainParser extends XMLParser
{
	/**
	 * Filled by subclasses; getTaskContexts returns this same collection, or null until it is
	 * assigned.
	 */
	protected Collection<String> taskContexts;
	/**
	 * The constructor that sets the verbose mode. 
	 * @param isVerbose	True, when the verbose mode should be activated.
	 */
	protected DomainParser(boolean isVerbose)
	{
		super(isVerbose);
	}
	public final Collection<String> getTaskContexts()
	{
		return this.taskContexts;
	}
}

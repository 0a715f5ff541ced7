package teltera.parser.container;

/**
 * Events are compared and grouped by the User container; only their text forms are required here.
 */
public interface Event 
{
        /**
         * XML representation of the event.
         */
        public abstract String toXMLString();
        /**
         * Simple toString method.
         */
        public abstract String toString();
}

/*
 * Unchecked exception whose message is resolved from its error code once, at construction.
 */
package teltera.errorhandling;

import teltera.parser.utils.Utils;

public class LDARuntimeException extends RuntimeException {

    private static final long serialVersionUID = -8475989953919586440L;

    private final String message;

    public LDARuntimeException(LDAErrorCode errorCode, Object... templateValues) {
        this.message = Utils.getProperty(errorCode, templateValues);
    }

    /**
     * Java picks this overload for a call with only a code, and it passes the code's name rather
     * than the enum to the lookup.
     */
    public LDARuntimeException(LDAErrorCode errorCode) {
        this.message = Utils.getProperty(errorCode.toString());
    }

    @Override
    public String getMessage() {
        return message;
    }
}

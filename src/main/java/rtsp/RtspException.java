package rtsp;

import base.ParsingException;

/**
 * Parsing failure that carries only a message and no cause.
 */
public final class RtspException extends ParsingException {
    public RtspException(String message) {
        super(message);
    }


}

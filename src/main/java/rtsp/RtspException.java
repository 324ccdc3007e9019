/*
 * RTSP parse error, marked as malformed content and given no cause.
 */
package rtsp;

import androidx.media3.common.ParserException;

public final class RtspException extends ParserException {
    public RtspException(String message) {
        super(message, null, true, 4);
    }


}

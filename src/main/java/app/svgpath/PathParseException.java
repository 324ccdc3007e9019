/*
 * Unchecked exception for path parsing failures that can also hold an IOException, whose message
 * it reports when none was given.
 */
package app.svgpath;

import java.io.IOException;

public final class PathParseException extends RuntimeException {
  public IOException ioException;

  public PathParseException(String detailMessage) {
    super(detailMessage);
  }

  @Override 
  public final String getMessage() {
    // Prefers the constructor message; when it is null, falls back to the stored IOException's
    // message, else returns null.
    String message = super.getMessage();
    if (message != null) {
      return message;
    }
    Throwable cause = this.ioException;
    if (cause != null) {
      return cause.getMessage();
    }
    return message;
  }
}

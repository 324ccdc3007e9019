/*
 * Names three line-ending kinds by their control characters.
 */
package app.io;

public enum LineEnding {
    CR,
    CRLF,
    LF
}

// Stands in for the app shield's exception base (outside code that can't be had here): an unchecked
// exception carrying a message.
package app.secure;

public class NativeGuardException extends RuntimeException {
    public NativeGuardException(String message) {
        super(message);
    }
}

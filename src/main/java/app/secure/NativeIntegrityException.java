/*
 * Integrity-specific NativeGuardException that carries only a message.
 */
package app.secure;

public class NativeIntegrityException extends NativeGuardException {
    public NativeIntegrityException(String message) { super(message); }
}

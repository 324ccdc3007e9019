package app.secure;

/**
 * Carries only a message; all behaviour comes from NativeGuardException.
 */
public class NativeSecurityException extends NativeGuardException {
    public NativeSecurityException(String message) { super(message); }
}

package fingerprint;

/**
 * The states of the fingerprint dialog (app.biometric2.FingerprintDialogViewModel): nothing shown
 * yet, waiting for a finger, an error shown, authenticated.
 */
public enum FingerprintState {
    NONE,
    FINGERPRINT,
    FINGERPRINT_ERROR,
    FINGERPRINT_AUTHENTICATED
}

package core;

/** The fingerprint dialog's message and whether it tells of an error (FingerprintDialogViewModel). */
public final class ButtonPair {
    public final CharSequence message;
    public final boolean isError;

    public ButtonPair(CharSequence message, boolean isError) {
        this.message = message;
        this.isError = isError;
    }
}

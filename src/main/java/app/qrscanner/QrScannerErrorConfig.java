/*
 * Immutable value that holds the error dialog's title, message, two button texts and two click
 * callbacks, with equality, hashing and text form over all six fields.
 */
package app.qrscanner;

/**
 * Texts and button callbacks of the QR scanner error dialog. The secondary button is only shown
 * when {@code secondaryButtonText} is not blank.
 */
public final class QrScannerErrorConfig {
    public final String title;
    public final String message;
    public final String primaryButtonText;
    public final String secondaryButtonText;
    public final es.a_2 onPrimaryButtonClick;
    public final es.a_2 onSecondaryButtonClick;

    /**
     * The primary click callback is not a parameter. Every instance gets its own new callback that
     * does nothing.
     */
    public QrScannerErrorConfig(String title, String message, String primaryButtonText, String secondaryButtonText, es.a_2 onSecondaryButtonClick) {
        es.a_2 primaryClick = () -> kotlin.Unit.INSTANCE;
        this.title = title;
        this.message = message;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        this.onPrimaryButtonClick = primaryClick;
        this.onSecondaryButtonClick = onSecondaryButtonClick;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality covers all six fields in declaration order, both callbacks included; the same
        // reference is equal at once.
        if (this != other) {
            if (other instanceof QrScannerErrorConfig) {
                QrScannerErrorConfig qrScannerErrorConfig = (QrScannerErrorConfig) other;
                if (fs.k.a(this.title, qrScannerErrorConfig.title)) {
                    if (fs.k.a(this.message, qrScannerErrorConfig.message)) {
                        if (fs.k.a(this.primaryButtonText, qrScannerErrorConfig.primaryButtonText)) {
                            if (fs.k.a(this.secondaryButtonText, qrScannerErrorConfig.secondaryButtonText)) {
                                if (fs.k.a(this.onPrimaryButtonClick, qrScannerErrorConfig.onPrimaryButtonClick)) {
                                    if (fs.k.a(this.onSecondaryButtonClick, qrScannerErrorConfig.onSecondaryButtonClick)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // Running hash over the fields in declaration order with factor 31, where a null title,
        // message or secondary text counts as 0. For example, a null title and a null message give
        // (0 * 31 + 0) * 31 = 0 before the primary text is folded in.
        int i = (title == null ? 0 : title.hashCode()) * 31;
        String message = this.message;
        int i2 = p4.c_2.d((i + (message == null ? 0 : message.hashCode())) * 31, 31, this.primaryButtonText);
        String secondaryButtonText = this.secondaryButtonText;
        int i3 = (i2 + (secondaryButtonText != null ? secondaryButtonText.hashCode() : 0)) * 31;
        // The callbacks' own hashes are folded in last, so configs that differ only in a callback
        // instance usually hash differently.
        int i4 = (this.onPrimaryButtonClick.hashCode() + i3) * 31;
        return this.onSecondaryButtonClick.hashCode() + i4;
    }

    @Override
    public final String toString() {
        String title = this.title;
        String message = this.message;
        String primaryButtonText = this.primaryButtonText;
        StringBuilder builder = hb.i_2.q("QrScannerErrorConfig(title=", title, ", message=", message, ", primaryButtonText=");
        com.google.android.gms.internal.places.a_2.q(builder, primaryButtonText, ", secondaryButtonText=", this.secondaryButtonText, ", onPrimaryButtonClick=");
        builder.append(this.onPrimaryButtonClick);
        builder.append(", onSecondaryButtonClick=");
        builder.append(this.onSecondaryButtonClick);
        builder.append(")");
        return builder.toString();
    }
}

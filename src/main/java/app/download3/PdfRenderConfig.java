/*
 * Immutable settings for the notice dialog: the title, the countdown length, whether reading is
 * required and the primary button label type. Equality compares all four fields.
 */
package app.download3;

import com.sc.next.android.jshandler.PrimaryButtonLabelType;

import kotlin.jvm.internal.Intrinsics;

public final class PdfRenderConfig {
    public final String title;
    public final int countdownSeconds;
    public final boolean requireRead;
    public final PrimaryButtonLabelType primaryButtonLabelType;

    public PdfRenderConfig(String title, int countdownSeconds, boolean requireRead, PrimaryButtonLabelType labelType) {
        // Only the label type is checked. A null title is accepted here, but hashCode then throws
        // NullPointerException, so DialogContentLambda passes "" instead.
        Intrinsics.checkNotNullParameter(labelType, "primaryButtonLabelType");
        this.title = title;
        this.countdownSeconds = countdownSeconds;
        this.requireRead = requireRead;
        this.primaryButtonLabelType = labelType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdfRenderConfig)) {
            return false;
        }
        PdfRenderConfig other = (PdfRenderConfig) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (this.countdownSeconds != other.countdownSeconds) {
            return false;
        }
        if (this.requireRead != other.requireRead) {
            return false;
        }
        // The label type is compared by reference with ==.
        return this.primaryButtonLabelType == other.primaryButtonLabelType;
    }

    public final int hashCode() {
        // Title is hashed first, then countdownSeconds and requireRead are folded in through a_2.s
        // and a_2.f, and the label type's hash is added last.
        return this.primaryButtonLabelType.hashCode() + com.google.android.gms.internal.places.a_2.f(com.google.android.gms.internal.places.a_2.s(this.countdownSeconds, this.title.hashCode() * 31, 31), 31, this.requireRead);
    }

    public final String toString() {
        String title = this.title;
        int countdownSeconds = this.countdownSeconds;
        boolean requireRead = this.requireRead;
        PrimaryButtonLabelType labelType = this.primaryButtonLabelType;
        // The text says PdfRenderPluginConfig, unlike the class name, and a null title prints as
        // null.
        StringBuilder sb = new StringBuilder("PdfRenderPluginConfig(title=");
        sb.append(title);
        sb.append(", countdownSeconds=");
        sb.append(countdownSeconds);
        sb.append(", requireRead=");
        sb.append(requireRead);
        sb.append(", primaryButtonLabelType=");
        sb.append(labelType);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Holds an immutable snapshot of a progress call-to-action: label text, countdown length,
 * remaining seconds, the requireRead and enabled flags, and an optional animation label.
 * ProgressCtaButton reads every field to set and animate the fill and to decide whether taps are
 * handled. Value equality over all six fields lets the composer treat an equal new instance as
 * unchanged.
 */
package app.dialog;

import app.check.Intrinsics;

public final class ProgressCtaButtonState {
    public final String animationLabel;
    /**
     * Total countdown length. At 0 or less, a disabled button's target progress is 0.
     */
    public final int countdownSeconds;
    public final boolean enabled;
    public final int remainingSeconds;
    /**
     * When true, remainingSeconds gates the fill: the animated value shows only while seconds
     * remain.
     */
    public final boolean requireRead;
    public final String text;

    public ProgressCtaButtonState(String text, int countdownSeconds, int remainingSeconds, boolean requireRead, boolean enabled, String animationLabel) {
        // text must be non-null, while animationLabel may be null.
        Intrinsics.checkParameter(text, "text");
        this.text = text;
        this.countdownSeconds = countdownSeconds;
        this.remainingSeconds = remainingSeconds;
        this.requireRead = requireRead;
        this.enabled = enabled;
        this.animationLabel = animationLabel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressCtaButtonState) || !Intrinsics.areEqual(this.text, ((ProgressCtaButtonState) other).text) || this.countdownSeconds != ((ProgressCtaButtonState) other).countdownSeconds || this.remainingSeconds != ((ProgressCtaButtonState) other).remainingSeconds || this.requireRead != ((ProgressCtaButtonState) other).requireRead || this.enabled != ((ProgressCtaButtonState) other).enabled || !Intrinsics.areEqual(this.animationLabel, ((ProgressCtaButtonState) other).animationLabel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.text.hashCode() * 31;
        int withCountdown = com.google.android.gms.internal.places.a_2.s(this.countdownSeconds, result, 31);
        int withFlags = com.google.android.gms.internal.places.a_2.f(com.google.android.gms.internal.places.a_2.f(
                com.google.android.gms.internal.places.a_2.s(this.remainingSeconds, withCountdown, 31), 31, this.requireRead), 31, this.enabled);
        // A null animationLabel adds 0, consistent with areEqual treating two nulls as equal.
        return (this.animationLabel == null ? 0 : this.animationLabel.hashCode()) + withFlags;
    }

    public final String toString() {
        return "Nitro7PlusBottomDialogProgressCtaButtonState(text=" + this.text + ", countdownSeconds=" + this.countdownSeconds
                + ", remainingSeconds=" + this.remainingSeconds + ", requireRead=" + this.requireRead + ", enabled=" + this.enabled
                + ", animationLabel=" + this.animationLabel + ")";
    }
}

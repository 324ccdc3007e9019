package u2;

import androidx.compose.ui.graphics.ColorKt;

/**
 * A colour as one boxed value (Compose's Color, packed in a long, under the short name the app's
 * composables use): the button content lambdas hand a resolved colour on in it and read it back
 * from field a.
 */
public final class BoxedColor {
    /** Black, the fill material icons are drawn in. */
    public static final long b = ColorKt.Color(0xFF000000);
    /** White: the dialogs' and sheets' backgrounds, the media player's close icon on its dark overlay. */
    public static final long c = ColorKt.Color(0xFFFFFFFF);
    /** Transparent: the bottom dialog's container behind its rounded sheet. */
    public static final long f = ColorKt.Color(0x00000000);

    public final long a;

    public BoxedColor(long value) {
        this.a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxedColor && ((BoxedColor) other).a == this.a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.a);
    }

    @Override
    public String toString() {
        return "Color(" + Long.toHexString(this.a) + ")";
    }
}

/*
 * Holds the top and bottom padding and the optional card width that BottomDialog chooses per
 * dialog type and hands to the dialog content, with value equality over all three fields.
 */
package app.dialog;

import app.check.Intrinsics;
import bundles.BundleFactory;
import app.unit.Dimension;

public final class BottomDialogLayout {
    /**
     * Null when the layout sets no fixed card width, as for dialog type ordinal 0.
     */
    public final Dimension cardWidth;
    public final int bottomPadding;
    public final int topPadding;

    public BottomDialogLayout(int topPadding, int bottomPadding, Dimension cardWidth) {
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.cardWidth = cardWidth;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomDialogLayout)) {
            return false;
        }
        BottomDialogLayout that = (BottomDialogLayout) other;
        // cardWidth is compared with areEqual, so two null widths count as equal.
        if (this.topPadding != that.topPadding || this.bottomPadding != that.bottomPadding || !Intrinsics.areEqual(this.cardWidth, that.cardWidth)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.topPadding) * 31;
        int withBottom = com.google.android.gms.internal.places.a_2.s(this.bottomPadding, result, 31);
        Dimension width = this.cardWidth;
        // A null cardWidth adds 0. Otherwise only the Float hash of its value is added.
        return withBottom + (width == null ? 0 : Float.hashCode(width.value));
    }

    public final String toString() {
        // Prints topPadding, bottomPadding and cardWidth in a labelled form; a null cardWidth
        // prints as "null".
        StringBuilder builder = BundleFactory.concat(this.topPadding, this.bottomPadding, "Nitro7PlusBottomDialogLayout(topPadding=", ", bottomPadding=", ", cardWidth=");
        builder.append(this.cardWidth);
        builder.append(')');
        return builder.toString();
    }
}

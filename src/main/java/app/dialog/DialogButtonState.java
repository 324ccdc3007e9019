/*
 * Pairs a text color with a background color, both packed as long values. It gives the pair value
 * equality, so two states with equal colors match and hash alike.
 */
package app.dialog;

import app.graphics.ColorUtil;
import p4.HashUtils;

public final class DialogButtonState {
    public final long textColor;
    public final long backgroundColor;

    public DialogButtonState(long textColor, long backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean sameType = obj instanceof DialogButtonState;
        if (!sameType) {
            return false;
        }
        DialogButtonState nitro6DialogButtonState = (DialogButtonState) obj;
        // Colors are compared with ColorUtil.equalColors rather than ==.
        if (!ColorUtil.equalColors(this.textColor, nitro6DialogButtonState.textColor)) {
            return false;
        }
        if (!ColorUtil.equalColors(this.backgroundColor, nitro6DialogButtonState.backgroundColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int defaultHash = ColorUtil.DEFAULT_HASH;
        // Example: textColor 0 and backgroundColor 1 give Long.hashCode(1) + 0 * 31 = 1.
        return Long.hashCode(this.backgroundColor) + (Long.hashCode(this.textColor) * 31);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Nitro6DialogButtonState(textColor=", ColorUtil.describe(this.textColor), ", backgroundColor=", ColorUtil.describe(this.backgroundColor), ")");
    }
}

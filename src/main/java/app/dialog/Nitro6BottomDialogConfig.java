/*
 * Holds the settings of a bottom dialog: an optional icon with its color, a title and title color,
 * body text, a map of buttons, a tag and a selection callback. The constructor fills the two
 * colors with fixed red and blue instances unless a defaults bit clears them. equals, hashCode and
 * toString cover all eight fields, as a value type would.
 */
package app.dialog;

import java.util.Map;

import app.ui.theme.BlueColor;
import app.ui.theme.RedColor;
import app.ui.theme.ThemeColor;

import kotlin.jvm.functions.Function1;

public final class Nitro6BottomDialogConfig {
    public final Integer icon;
    public final ThemeColor iconColor;
    public final String title;
    public final ThemeColor titleColor;
    public final String content;
    public final Map buttons;
    public final String tag;
    public final Function1 onSelect;

    // Bits 2, 4 and 8 of defaultsMask leave the icon color, title and title color unset.
    public Nitro6BottomDialogConfig(Integer icon, String title, String content, Map buttons, String tag, Function1 onSelect, int defaultsMask) {
        RedColor red = RedColor.instance;
        BlueColor blue = BlueColor.instance;
        // No color is taken from the caller, so the icon color is red or null and the title color
        // blue or null. For example, mask 6 leaves the icon color and title null but keeps blue
        // for the title color.
        RedColor iconColor = (defaultsMask & 2) != 0 ? null : red;
        String titleValue = (defaultsMask & 4) != 0 ? null : title;
        BlueColor titleColor = (defaultsMask & 8) != 0 ? null : blue;
        this.icon = icon;
        this.iconColor = iconColor;
        this.title = titleValue;
        this.titleColor = titleColor;
        this.content = content;
        this.buttons = buttons;
        this.tag = tag;
        this.onSelect = onSelect;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Nitro6BottomDialogConfig)) {
            return false;
        }
        // Fields are compared in declaration order, stopping at the first mismatch.
        if(!fs.k.a(this.icon, ((Nitro6BottomDialogConfig)other).icon)) {
            return false;
        }
        if(!fs.k.a(this.iconColor, ((Nitro6BottomDialogConfig)other).iconColor)) {
            return false;
        }
        if(!fs.k.a(this.title, ((Nitro6BottomDialogConfig)other).title)) {
            return false;
        }
        if(!fs.k.a(this.titleColor, ((Nitro6BottomDialogConfig)other).titleColor)) {
            return false;
        }
        if(!fs.k.a(this.content, ((Nitro6BottomDialogConfig)other).content)) {
            return false;
        }
        if(!fs.k.a(this.buttons, ((Nitro6BottomDialogConfig)other).buttons)) {
            return false;
        }
        if(!fs.k.a(this.tag, ((Nitro6BottomDialogConfig)other).tag)) {
            return false;
        }
        return fs.k.a(this.onSelect, ((Nitro6BottomDialogConfig)other).onSelect) ? true : false;
    }

    @Override
    public final int hashCode() {
        // Nullable fields add 0 when null; buttons and onSelect are dereferenced directly, so a
        // null in either throws here.
        int result = (this.icon == null ? 0 : this.icon.hashCode()) * 31;
        result = (result + (this.iconColor == null ? 0 : this.iconColor.hashCode())) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
        result = (result + (this.content == null ? 0 : this.content.hashCode())) * 31;
        // The tag is folded in through HashUtils.combine after buttons, and onSelect's hash is
        // added last without a further multiply.
        int withTag = hash.HashUtils.combine((this.buttons.hashCode() + result) * 31, 31, this.tag);
        return this.onSelect.hashCode() + withTag;
    }

    @Override
    public final String toString() {
        // Prints buttons under the label btnList.
        return "Nitro6BottomDialogConfig(icon=" + this.icon + ", iconColor=" + this.iconColor + ", title=" + this.title + ", titleColor=" + this.titleColor + ", content=" + this.content + ", btnList=" + this.buttons + ", tag=" + this.tag + ", onSelect=" + this.onSelect + ')';
    }
}

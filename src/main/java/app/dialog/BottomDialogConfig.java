/*
 * Holds the settings for one bottom dialog: an optional title, message, icon and content, a map of
 * options, a selection callback, a dismiss action and a dialog type. The constructor fills in
 * defaults from bit flags before storing the fields. equals, hashCode and toString all cover the
 * same nine fields, so two configs built from equal inputs compare and hash alike.
 */
package app.dialog;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.anim.NoOpLambda;
import app.check.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambda;
import app.functions.Action;
import app.qrscanner.ComposableHolder;

public final class BottomDialogConfig {
    public final String title;
    public final String message;
    /**
     * Composable body drawn under the message. No constructor argument sets it; it is either
     * ComposableHolder.composableLambda or null.
     */
    public final Function2 content;
    public final Integer iconId;
    /**
     * When non-empty, the dialog draws a divider and a button column. The layout and hashCode call
     * methods on it with no null check, so it has to be non-null.
     */
    public final Map options;
    /**
     * Always 0 or null; no constructor argument sets any other value.
     */
    public final Integer primaryIndex;
    public final Function1 onSelect;
    public final Action onDismiss;
    public final BottomDialogType type;

    /**
     * Mask bits: 2 clears message, 4 clears content, 0x20 makes primaryIndex null, 128 replaces
     * onDismiss with a NoOpLambda(8), and 256 forces the Phone type. Example: defaultsMask 0x22
     * keeps title, iconId, options, onSelect, onDismiss and type as passed, sets message and
     * primaryIndex to null, and sets content to ComposableHolder.composableLambda.
     */
    public BottomDialogConfig(String title, String message, Integer iconId, Map options, Function1 onSelect, Action onDismiss, BottomDialogType type, int defaultsMask) {
        // Bits of defaultsMask select the default values
        Integer primary = 0;
        message = (defaultsMask & 2) != 0 ? null : message;
        ComposableLambda defaultContent = (defaultsMask & 4) != 0 ? null : ComposableHolder.composableLambda;
        if ((defaultsMask & 0x20) != 0) {
            primary = null;
        }
        onDismiss = (defaultsMask & 128) != 0 ? new NoOpLambda(8) : onDismiss;
        type = (defaultsMask & 256) != 0 ? BottomDialogType.Phone : type;
        // The checks run after defaults are applied. With bit 128 set, the default dismiss action
        // is what gets checked, not the argument.
        Intrinsics.checkParameter(onSelect, "onSelect");
        Intrinsics.checkParameter(onDismiss, "onDismiss");
        this.title = title;
        this.message = message;
        this.content = defaultContent;
        this.iconId = iconId;
        this.options = options;
        this.primaryIndex = primary;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean sameType = other instanceof BottomDialogConfig;
        if (!sameType) {
            return false;
        }
        BottomDialogConfig Nitro7PlusBottomDialogConfig = (BottomDialogConfig) other;
        if (!Intrinsics.areEqual(this.title, Nitro7PlusBottomDialogConfig.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, Nitro7PlusBottomDialogConfig.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, Nitro7PlusBottomDialogConfig.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconId, Nitro7PlusBottomDialogConfig.iconId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, Nitro7PlusBottomDialogConfig.options)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryIndex, Nitro7PlusBottomDialogConfig.primaryIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onSelect, Nitro7PlusBottomDialogConfig.onSelect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onDismiss, Nitro7PlusBottomDialogConfig.onDismiss)) {
            return false;
        }
        // The type is compared by identity rather than through areEqual.
        if (this.type != Nitro7PlusBottomDialogConfig.type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // Each field adds its hash to the running value, which is then multiplied by 31; a null
        // title, message, content, iconId or primaryIndex adds 0. Example: a null title and
        // message "a" give 0 * 31 = 0, then (0 + 97) * 31 = 3007 before content is added.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        Function2 contentLambda = this.content;
        result = (result + (contentLambda == null ? 0 : contentLambda.hashCode())) * 31;
        Integer iconId = this.iconId;
        result = (result + (iconId == null ? 0 : iconId.hashCode())) * 31;
        // options, onSelect, onDismiss and type are hashed directly, so a null in any of them
        // throws NullPointerException here.
        result = (this.options.hashCode() + result) * 31;
        Integer Num2 = this.primaryIndex;
        result = (result + (Num2 != null ? Num2.hashCode() : 0)) * 31;
        result = (this.onSelect.hashCode() + result) * 31;
        result = (this.onDismiss.hashCode() + result) * 31;
        // The last field is added without a trailing multiply by 31.
        return this.type.hashCode() + result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Fields print in declaration order, and a null field appends as the text null.
        sb.append("Nitro7PlusBottomDialogConfig(title=");
        sb.append(this.title);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", iconId=");
        sb.append(this.iconId);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(", primaryIndex=");
        sb.append(this.primaryIndex);
        sb.append(", onSelect=");
        sb.append(this.onSelect);
        sb.append(", onDismiss=");
        sb.append(this.onDismiss);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}

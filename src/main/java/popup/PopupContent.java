package popup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * The content a dialog window composes (kind 0): the dialog's current content in the dialog layout
 * (DialogLayouts.dialog), read from its state at each composition.
 */
public final class PopupContent implements Function2 {
    public final State content;
    public final int kind;

    public PopupContent(State content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (c.shouldExecute((((Integer) changed) & 3) != 2, ((Integer) changed) & 1)) {
            DialogLayouts.dialog(this.content, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

package app.dismiss;

import app.dialog.BottomDialogConfig;
import app.functions.Action;

/**
 * A bottom dialog's dismiss request: hands on to the config's onDismiss.
 */
public final class DismissAction implements Action {
    public final BottomDialogConfig config;
    public final int kind;

    public DismissAction(BottomDialogConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.config.onDismiss.invoke();
    }
}

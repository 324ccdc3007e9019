package popup;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.activity.ComponentDialog;
import androidx.compose.ui.window.DialogHosts;

import kotlin.jvm.functions.Function1;

/**
 * The dialog window's effect (kind 0): shows the window when it enters the composition; when it
 * leaves, dismisses it and disposes of its composition.
 */
public final class PopupDisposer implements Function1 {
    public final ComponentDialog dialog;
    public final int kind;

    public PopupDisposer(ComponentDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        DisposableEffectScope effectScope = (DisposableEffectScope) scope;
        final ComponentDialog shown = this.dialog;
        shown.show();
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                shown.dismiss();
                DialogHosts.disposeComposition(shown);
            }
        };
    }
}

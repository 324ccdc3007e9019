package androidx.fragment.app;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.DialogProperties;
import androidx.activity.ComponentDialog;
import androidx.compose.ui.window.DialogHosts;

import kotlin.jvm.functions.Function0;

/**
 * A side effect by kind; 1: hands a shown dialog window (com.bumptech.glide.f_2.a) its current
 * dismiss action, properties and layout direction after each composition.
 */
public final class DialogParametersUpdate implements functions.Action {
    public final int kind;
    public final LayoutDirection layoutDirection;
    public final ComponentDialog dialog;
    public final Function0 onDismissRequest;
    public final DialogProperties properties;

    public DialogParametersUpdate(int kind, LayoutDirection layoutDirection, ComponentDialog dialog, Function0 onDismissRequest,
            DialogProperties properties) {
        this.kind = kind;
        this.layoutDirection = layoutDirection;
        this.dialog = dialog;
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
    }

    @Override
    public Object invoke() {
        DialogHosts.updateParameters(this.dialog, this.onDismissRequest, this.properties, this.layoutDirection);
        return kotlin.Unit.INSTANCE;
    }
}

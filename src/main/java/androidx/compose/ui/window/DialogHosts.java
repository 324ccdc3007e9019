package androidx.compose.ui.window;

import android.view.View;

import androidx.activity.ComponentDialog;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * Compose's dialog window (the served DialogWrapper, package-private, hence these helpers in its
 * package) as com.bumptech.glide.f_2.a and the effects it starts handle it: made for a view, kept up
 * to date with its dismiss action, properties and layout direction, its composition disposed of.
 */
public final class DialogHosts {
    private DialogHosts() {
    }

    public static ComponentDialog create(Function0 onDismissRequest, DialogProperties properties, View composeView,
            LayoutDirection layoutDirection, Density density, UUID dialogId) {
        return new DialogWrapper(onDismissRequest, properties, composeView, layoutDirection, density, dialogId);
    }

    public static void updateParameters(ComponentDialog dialog, Function0 onDismissRequest, DialogProperties properties,
            LayoutDirection layoutDirection) {
        ((DialogWrapper) dialog).updateParameters(onDismissRequest, properties, layoutDirection);
    }

    public static void disposeComposition(ComponentDialog dialog) {
        ((DialogWrapper) dialog).disposeComposition();
    }
}

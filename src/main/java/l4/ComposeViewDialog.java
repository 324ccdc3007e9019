package l4;

import android.content.Context;

import androidx.activity.ComponentDialog;
import androidx.compose.ui.platform.AbstractComposeView;

/**
 * The window a composable dialog shows its content in; h is the compose view it holds. Disposing
 * the dialog's effect (lazy.layout.x_2 case 6) dismisses it and disposes h's composition.
 */
public class ComposeViewDialog extends ComponentDialog {
    public final AbstractComposeView h;

    public ComposeViewDialog(Context context, AbstractComposeView h) {
        super(context);
        this.h = h;
        setContentView(h);
    }
}

/*
 * Provides the in-app browser's full-screen dialog with the platform no-title-bar theme; it keeps
 * the back-press handler it was given and, when created, registers a PagesCallback with its
 * back-pressed dispatcher.
 */
package app.inappbrowser;

import android.content.Context;
import android.os.Bundle;

import app.view.PagesCallback;
import androidx.activity.ComponentDialog;
import com.sc.next.android.audio.AudioTaskFunction;

public final class InAppBrowserDialog extends ComponentDialog {

    public final AudioTaskFunction backPressedHandler;

    public InAppBrowserDialog(Context context, AudioTaskFunction backPressedHandler) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.backPressedHandler = backPressedHandler;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new PagesCallback(this, 3));
    }
}

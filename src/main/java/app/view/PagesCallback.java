package app.view;

import androidx.activity.OnBackPressedCallback;

import app.inappbrowser.InAppBrowserDialog;

/**
 * A back-press callback, enabled from the start. Kind 3 hands the press to the in-app browser
 * dialog's back handler.
 */
public final class PagesCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public PagesCallback(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 3) {
            ((InAppBrowserDialog) owner).backPressedHandler.invoke();
        }
    }
}

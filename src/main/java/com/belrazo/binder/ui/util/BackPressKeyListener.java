package com.belrazo.binder.ui.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key listener which consumes the release of the back button.
 */
public final class BackPressKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog,
                         int keyCode, KeyEvent event) {
        // Consumes only a back-key release that was not canceled, so the dialog does not react to
        // back. Every other key event passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            return true;
        }
        return false;
    }

}

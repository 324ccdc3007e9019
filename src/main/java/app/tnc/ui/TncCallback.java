/*
 * Callback on a terms dialog, with kind choosing its job. Kind 0 takes a Boolean. When the value
 * is true during an active, unfinished countdown, it marks the countdown finished and refreshes
 * the accept button. Any other kind takes a String answer from the reject dialog and dismisses
 * that dialog. On "quit" it also closes the terms dialog and runs its onReject action.
 */
package app.tnc.ui;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.binding.WebViewScreenBinding;

public final class TncCallback implements Function1 {
    public final int kind;
    public final TncWebDialogFragment dialog;

    public TncCallback(TncWebDialogFragment tncWebDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = tncWebDialogFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                if (((Boolean) value).booleanValue()) {
                    TncWebDialogFragment tncWebDialogFragment = this.dialog;
                    // The flag flips only once, and the button follows canAccept(), so finishing
                    // the countdown does not by itself enable it.
                    if (tncWebDialogFragment.countdownActive && !tncWebDialogFragment.countdownFinished) {
                        tncWebDialogFragment.countdownFinished = true;
                        WebViewScreenBinding webViewScreenBinding = tncWebDialogFragment.binding;
                        if (webViewScreenBinding != null) {
                            webViewScreenBinding.firstButton.setEnabled(tncWebDialogFragment.canAccept());
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                String answer = (String) value;
                TncWebDialogFragment tncWebDialogFragment2 = this.dialog;
                DialogFragment rejectDialog = tncWebDialogFragment2.rejectDialog;
                if (rejectDialog != null) {
                    rejectDialog.dismiss();
                }
                // The reference is cleared whatever the answer; any answer other than "quit"
                // leaves the terms dialog open.
                tncWebDialogFragment2.rejectDialog = null;
                if (answer.equals("quit")) {
                    tncWebDialogFragment2.dismiss();
                    Function0 action = tncWebDialogFragment2.onReject;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

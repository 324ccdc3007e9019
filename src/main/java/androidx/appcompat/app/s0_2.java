package androidx.appcompat.app;

import android.widget.Button;

import app.tnc.ui.TncWebDialogFragment;

import ui.binding.WebViewScreenBinding;

/**
 * Main-thread steps picked by kind. Kind 5 is the terms dialog's read countdown: one tick a second
 * until the minimum read time is over, then Accept shows its plain text and is enabled if the
 * dialog allows it.
 */
public final class s0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public s0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                TncWebDialogFragment fragment = (TncWebDialogFragment) this.target;
                WebViewScreenBinding binding = fragment.binding;
                if (binding == null) {
                    return;
                }
                Button acceptButton = binding.firstButton;
                fragment.secondsLeft--;
                if (fragment.secondsLeft > 0) {
                    acceptButton.setText(fragment.getCountdownButtonText());
                    binding.rootLayout.postDelayed(this, 1000L);
                    return;
                }
                fragment.readTimeSatisfied = true;
                acceptButton.setText(fragment.tncParams.getAgreeText());
                acceptButton.setEnabled(fragment.canAccept());
                return;
            default:
                return;
        }
    }
}

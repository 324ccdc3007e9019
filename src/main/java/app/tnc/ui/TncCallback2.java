/*
 * Turns a fragment action into a Kotlin no-argument function so Compose can call it: kind 0
 * dismisses the fragment, kind 1 records ACCEPTED and runs onAccept, and any other kind records
 * CLOSED and runs onClose.
 */
package app.tnc.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TncCallback2 implements Function0 {
    public final int kind; // 0: onDismiss, 1: onAccept, 2: onClose
    public final TncTabsDialogFragment fragment;

    public TncCallback2(TncTabsDialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                return Unit.INSTANCE;

            case 1: {
                TncTabsDialogFragment $TncDialogFragment = this.fragment;
                // The null check makes the first outcome win: once result holds ACCEPTED or
                // CLOSED, later calls, including the fragment's own onDismiss, run no further
                // callback.
                if ($TncDialogFragment.result == null) {
                    $TncDialogFragment.result = TncResult.ACCEPTED;

                    Function0 action = $TncDialogFragment.onAccept;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return Unit.INSTANCE;
            }

            // Every kind other than 0 and 1 lands here, not only 2.
            default: {
                TncTabsDialogFragment $TncDialogFragment = this.fragment;
                if ($TncDialogFragment.result == null) {
                    $TncDialogFragment.result = TncResult.CLOSED;

                    Function0 action = $TncDialogFragment.onClose;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

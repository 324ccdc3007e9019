/*
 * Two-argument function that renders content for a Nitro6BottomDialogConfig, taking a Composer and
 * an Integer. The arity field picks the behaviour: 0 shows the bottom dialog only when the
 * composer says the group should run, 1 delegates to BaseLongLiveTokenManager.renderPopupContent,
 * and any other value shows the dialog unconditionally.
 */
package com.sc.next.android.pushNotification;

import androidx.compose.runtime.Composer;

import com.sc.next.android.session.longlive.BaseLongLiveTokenManager;

import app.dialog.Nitro6BottomDialogConfig;
import app.dialog.BottomDialogKt;

import kotlin.jvm.functions.Function2;

import qr.b0_2;

public final class PushComposableLambda implements Function2 {
    public final int arity;
    public final Nitro6BottomDialogConfig content;

    /**
     * Instances from this constructor take the default branch of invoke, because arity is fixed to
     * 2 and the index argument is not stored.
     */
    public PushComposableLambda(Nitro6BottomDialogConfig content, int index) {
        arity = 2;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (arity) {
            case 0:
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                // The low two bits of the int decide the call. For example, 2 (binary 10) gives
                // skip false and group 0, while 3 gives skip true and group 1.
                boolean skip = (intValue & 3) != 2;
                int group = Integer.valueOf(intValue & 1).intValue();
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(skip, group)) {
                    BottomDialogKt.ShowBottomDialog(content, composerImpl, 0);
                } else {
                    // When shouldExecute returns false, the group is skipped instead of showing
                    // the dialog.
                    composerImpl.skipToGroupEnd();
                }
                return b0_2.a;
            case 1:
                return BaseLongLiveTokenManager.renderPopupContent(content, (Composer) first, (int) ((Integer) second));
            default:
                Composer composer6 = (Composer) first;
                ((Integer) second).getClass();
                // The Integer argument's value is not used here; the flags passed on come from
                // v_2.H(1).
                int flags = androidx.compose.runtime.v_2.H(1);
                BottomDialogKt.ShowBottomDialog(content, composer6, flags);
                return b0_2.a;
        }
    }

    /**
     * The marker byte only gives this constructor its own signature, and index becomes the arity
     * that selects the branch in invoke.
     */
    public PushComposableLambda(Nitro6BottomDialogConfig content, int index, byte marker) {
        arity = index;
        this.content = content;
    }
}

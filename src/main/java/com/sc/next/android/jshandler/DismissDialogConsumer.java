/*
 * Event-bus consumer that closes the dialog held by a TnCBridgeHandler: for either event it
 * dismisses any dialog that is showing and clears the owner's reference, so a later show starts
 * fresh.
 */
package com.sc.next.android.jshandler;

import java.util.List;
import java.util.function.Consumer;

import androidx.fragment.app.DialogFragment;

import fs.Intrinsics;
import app.secure.StringLookup;

public final class DismissDialogConsumer implements Consumer {
    // Selects which registered event this consumer handles.
    public final int caseIndex;
    public final TnCBridgeHandler owner;

    public DismissDialogConsumer(TnCBridgeHandler tnCBridgeHandler, int i) {
        this.caseIndex = i;
        this.owner = tnCBridgeHandler;
    }

    @Override
    public final void accept(Object input) {
        // The payload is cast to List before the case check, so an input that is not a List fails
        // with ClassCastException; the list contents are never read.
        List list = (List) input;
        // Both branches act the same and differ only in the lookup key used for the null-check
        // message.
        switch (this.caseIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(list, StringLookup.get(74));
                DialogFragment current = this.owner.dialog;
                if (current != null) {
                    // dismissAllowingStateLoss lets this run even after the host has saved its
                    // state, where a plain dismiss could throw.
                    current.dismissAllowingStateLoss();
                }
                // Cleared even when nothing was showing, so the owner never keeps a stale dialog.
                this.owner.dialog = null;
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(list, StringLookup.get(73));
                DialogFragment current = this.owner.dialog;
                if (current != null) {
                    current.dismissAllowingStateLoss();
                }
                this.owner.dialog = null;
                break;
            }
        }
    }
}

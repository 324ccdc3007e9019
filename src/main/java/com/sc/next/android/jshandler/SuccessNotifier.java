/*
 * A no-argument action that reports success on the TnCBridgeHandler's callback, with a different
 * looked-up message for kind 0 than for any other kind.
 */
package com.sc.next.android.jshandler;

import com.sc.securewebview.jsbridge.CallBackFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.secure.StringLookup;

public final class SuccessNotifier implements Function0 {
    public final int kind;
    public final TnCBridgeHandler owner;

    public SuccessNotifier(TnCBridgeHandler handler, int kind) {
        this.kind = kind;
        this.owner = handler;
    }

    @Override
    public Object invoke() {
        switch(kind) {
            case 0: {
        // The callback is read when the action is invoked, not when it is built, so it answers
        // whichever callback the owner holds at that time; if none is set, nothing is sent.
        CallBackFunction callback = owner.callback;
        if (callback != null) {
            callback.success(StringLookup.get(13));
        }
        return Unit.INSTANCE;
            } default: {
        CallBackFunction callback = owner.callback;
        if (callback != null) {
            callback.success(StringLookup.get(12));
        }
        return Unit.INSTANCE;
            }
        }
    }
}

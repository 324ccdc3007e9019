/*
 * When invoked, reports a fixed failure message to a bridge callback; code selects one of four
 * looked-up strings.
 */
package com.sc.next.android.jshandler;

import app.secure.StringLookup;

import com.sc.securewebview.jsbridge.CallBackFunction;

public final class FailureCallback implements es.a_2 {
    public final CallBackFunction callback;
    public final int code;

    public FailureCallback(final CallBackFunction callback, final int code) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.code) {
            case 0:
                this.callback.failed(StringLookup.get(442));
                break;
            case 1:
                this.callback.failed(StringLookup.get(441));
                break;
            case 2:
                this.callback.failed(StringLookup.get(440));
                break;
            default:
                // Codes other than 0, 1 and 2, including negative ones, all report this last
                // message.
                this.callback.failed(StringLookup.get(439));
        }

        return qr.b0_2.a;
    }
}

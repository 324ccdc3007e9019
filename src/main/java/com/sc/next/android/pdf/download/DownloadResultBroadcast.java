/*
 * Receives broadcasts and forwards each one to a DownloadCallback according to its status extra.
 * When requestId is set, the broadcast's id extra is first checked against it with k.a, and a
 * broadcast that fails the check is dropped. Status 1 passes the detail string to onFileSelected,
 * status 2 calls showLoadError, and status 3 passes the detail to clearError. Every branch needs a
 * non-null callback.
 */
package com.sc.next.android.pdf.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fs.k;

import app.bridge2.DownloadCallback;

import app.secure.StringLookup;

public final class DownloadResultBroadcast extends BroadcastReceiver {
    public final DownloadCallback callback;
    public final String requestId;

    /**
     * Both fields stay null, so no id filter applies, and because there is no callback every
     * branch of onReceive ends without a call.
     */
    public DownloadResultBroadcast() {
        this((DownloadCallback)null, (String)null);
    }

    public DownloadResultBroadcast(DownloadCallback callback, String requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String extra;
        if (intent != null) {
            extra = intent.getStringExtra(StringLookup.get(1663));
        } else {
            extra = null;
        }

        String expectedId = this.requestId;
        // With a null requestId the id check is skipped and every broadcast is handled.
        if (expectedId != null && !k.a(extra, expectedId)) {
            return;
        } else {
            Integer status;
            if (intent != null) {
                // A missing status extra counts as 3. For example, a broadcast with a detail but
                // no status reaches clearError(detail).
                status = intent.getIntExtra(StringLookup.get(1664), 3);
            } else {
                status = null;
            }

            if (intent != null) {
                // The same variable is reused: from here on it holds the detail string, not the
                // id.
                extra = intent.getStringExtra(StringLookup.get(1665));
            } else {
                extra = null;
            }

            DownloadCallback currentCallback = this.callback;
            if (status != null && status == 1) {
                if (extra != null && currentCallback != null) {
                    currentCallback.onFileSelected(extra);
                    return;
                }

                return;
            }

            if (status != null && status == 2) {
                if (currentCallback != null) {
                    currentCallback.showLoadError();
                    return;
                }

                return;
            }

            // Any other status value, or status 3 without a detail, is ignored.
            if (status != null && status == 3 && extra != null && currentCallback != null) {
                currentCallback.clearError(extra);
            }

        }
    }
}

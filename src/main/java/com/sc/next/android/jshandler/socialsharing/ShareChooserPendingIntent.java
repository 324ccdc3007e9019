/*
 * Keeps one extra from each received broadcast, turned into a string, in a static field that any
 * code in the process can read.
 */
package com.sc.next.android.jshandler.socialsharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.secure.StringLookup;

public class ShareChooserPendingIntent extends BroadcastReceiver {
    public static String sharedExtra;

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            // String.valueOf turns a missing extra into the text "null", so the field is still
            // overwritten; an intent with no extras leaves it unchanged.
            sharedExtra = String.valueOf(extras.get(StringLookup.get(672)));
        }
    }
}

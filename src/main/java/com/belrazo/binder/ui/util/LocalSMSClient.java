/*
 * Opens an SMS composer prefilled with text, using one of three intent shapes. sendSMSTo uses a
 * VIEW intent on an sms: URI; send uses a SENDTO on an smsto: URI when a number is known, and
 * otherwise a plain-text SEND aimed at the default SMS app. The one-argument send passes a null
 * number, so it always takes the SEND path.
 */
package com.belrazo.binder.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;

public class LocalSMSClient {
    public static void send(Context fromActivity, String content) {
        send(fromActivity, content, null);
    }

    public static void sendSMSTo(Context context, String body, String receiver) {
        try {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The recipient goes into both the "address" extra and the sms: URI, and the text goes
            // into "sms_body".
            sendIntent.putExtra("address", receiver);
            sendIntent.putExtra("sms_body", body);
            sendIntent.setData(Uri.parse("sms:" + receiver));
            sendIntent.setType("vnd.android-dir/mms-sms");
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("LocalSMSClient", "LocalSMSClient", "send()", e);
        }
    }

    public static void send(Context fromActivity, String body, String number) {
        Intent intent;
        // Null and "" both count as no number and lead to the SEND branch.
        if(!TextUtils.isEmpty(number)) {
            Uri uri = Uri.parse("smsto:" + number);
            intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", body);
        } else {
            // The default SMS package is looked up through the application context, not the
            // caller's, and can be null when no default app is set.
            String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(ApplicationDelegate.getContext());

            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, body);

            // With no default app the intent stays unpinned, so any app that accepts plain text
            // may handle it.
            if (defaultSmsApp != null) {
                intent.setPackage(defaultSmsApp);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fromActivity.startActivity(intent);
    }
}

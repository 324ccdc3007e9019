/*
 * Hands an email draft to whichever installed app answers a mailto: SENDTO intent. It sends either
 * an HTML body converted to styled text, or an optional body plus a file attachment. Both methods
 * build the intent the same way, and they log rather than throw when no app can take it.
 */
package com.belrazo.binder.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.belrazo.util.Log;

import java.io.File;

public class LocalMailClient {

    public static void send(Context fromActivity, String to, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // NEW_TASK lets the call start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/html");
        if(to == null)
            to = "";
        // A null recipient becomes a bare "mailto:", which leaves the recipient field empty in the
        // draft.
        intent.setData(Uri.parse("mailto:"+to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Html.fromHtml turns markup such as "<b>Hi</b>" into styled text, and the same value
        // fills both the plain and the HTML text extras.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
        intent.putExtra(Intent.EXTRA_HTML_TEXT, Html.fromHtml(content));

        try {
            fromActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("LocalMailClient", "LocalMailClient", "No mail client");
        }
    }

    public static void sendMailToShare(Context fromActivity, String to, String subject, String body, String filePath) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/html");
        if(to == null){
            to = "";
        }
        intent.setData(Uri.parse("mailto:"+to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null or empty body adds no text extras, so the draft opens with only the subject and
        // the attachment.
        if(!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
            intent.putExtra(Intent.EXTRA_HTML_TEXT, Html.fromHtml(body));
        }

        File file = new File(filePath);
        // A missing file is left out without notice, and the draft is still opened.
        if (file.exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }

        try {
            fromActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("LocalMailClient", "LocalMailClient", "No mail client");
        }
    }
}

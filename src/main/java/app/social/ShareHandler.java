package app.social;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sc.next.android.jshandler.socialsharing.ShareChooserPendingIntent;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONArray;

/**
 * Shares text, a link and files through the system chooser. The chooser intent is built in
 * the given scope and handed, with the value 2, to resultHandler, which starts it; the owner reports
 * the outcome through successCallback and failureCallback.
 */
public final class ShareHandler {
    public final Context context;
    public final CoroutineScope scope;
    public final Function2 resultHandler;
    public Function1 successCallback;
    public Function1 failureCallback;

    public ShareHandler(Context context, CoroutineScope scope, Function2 resultHandler) {
        this.context = context;
        this.scope = scope;
        this.resultHandler = resultHandler;
    }

    /**
     * files holds the URIs of the files to attach; message and url become the shared text, and
     * title is the chooser's title.
     */
    public final void share(String message, String subject, JSONArray files, String url, String title) {
        ArrayList<Uri> streams = new ArrayList<>();
        for (int i = 0; i < files.length(); i++) {
            String file = files.optString(i, "");
            if (!file.isEmpty()) {
                streams.add(Uri.parse(file));
            }
        }
        Intent intent = new Intent(streams.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(streams.isEmpty() ? "text/plain" : "*/*");
        String text = url.isEmpty() ? message : message.isEmpty() ? url : message + "\n" + url;
        if (!text.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (subject != null && !subject.isEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (streams.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
        } else if (streams.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        }
        if (!streams.isEmpty()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The chooser reports the picked target through the sender of this intent to the app's
        // receiver, which has no intent filter; the sender stays mutable so the chooser can add it.
        Intent chosen = new Intent(this.context.getPackageName() + ".SHARE_TARGET_CHOSEN");
        chosen.setClass(this.context, ShareChooserPendingIntent.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, chosen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ShareChooserCoroutine(this, intent, title, pendingIntent, message, url, null));
    }

    /**
     * The chooser's activity result. Request code 2 is the chooser share() started; the success
     * callback learns whether the user completed the share.
     */
    public final void onResult(int requestCode, int resultCode) {
        if (requestCode == 2 && this.successCallback != null) {
            this.successCallback.invoke(resultCode == Activity.RESULT_OK);
        }
    }
}

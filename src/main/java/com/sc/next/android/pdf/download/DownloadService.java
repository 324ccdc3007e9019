/*
 * Background service that sends an HTTP request for a URL with OkHttp and can report status
 * through package-local broadcasts. onStartCommand takes the URL from the start intent, cancels
 * any call still held by the previous downloadHolder, and enqueues a new call through
 * FirebasePerfOkHttpClient with a ResultCallback2 bound to the new holder. The pending Call is
 * stored in the holder's secondary field, which both onStartCommand and onDestroy read to cancel
 * it. notifyStatus is a static helper that builds a broadcast carrying the service's url, an
 * optional detail and a status code.
 */
package com.sc.next.android.pdf.download;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LifecycleService;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.support.TaggedHolder;

import app.bridge2.DelegatingHandler;

import app.callbacks.ResultCallback2;

import app.settings2.WebSessionConfig;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.secure.StringLookup;

public final class DownloadService extends LifecycleService {
    public TaggedHolder downloadHolder;
    public String url;

    public DownloadService() {
        // Until a start intent arrives, url holds this looked-up default.
        this.url = StringLookup.get(1953);
    }

    /**
     * The detail extra is added only when nonempty, so receivers read null for an empty detail.
     * The broadcast is limited to this app's package.
     */
    public static final void notifyStatus(DownloadService service, int status, String detail) {
        // detail must be non-null, because its length is read to decide whether the extra is
        // added.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(StringLookup.get(1954));
        broadcastIntent.putExtra(StringLookup.get(1955), service.url);
        if (detail.length() > 0) {
            broadcastIntent.putExtra(StringLookup.get(1956), detail);
        }

        broadcastIntent.putExtra(StringLookup.get(1957), status);
        broadcastIntent.setPackage(service.getPackageName());

        service.sendBroadcast(broadcastIntent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Calling cancel on a call that has already finished or been cancelled does nothing in
        // OkHttp, so this needs no state check.
        TaggedHolder holder = this.downloadHolder;
        if (holder != null) {
            Call call = (Call)holder.secondary;
            if (call != null) {
                call.cancel();
            }

            holder.secondary = null;
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the url from the previous start. An intent without the extra falls
        // back to a different looked-up value.
        if (intent != null) {
            String extraUrl = intent.getStringExtra(StringLookup.get(1958));
            String resolvedUrl = extraUrl;
            if (extraUrl == null) {
                resolvedUrl = StringLookup.get(1959);
            }

            this.url = resolvedUrl;
        }

        // Each start cancels the call in the previous downloadHolder before replacing it, so
        // onDestroy only has the latest one left to cancel.
        if (this.url.length() > 0) {
            TaggedHolder previous = this.downloadHolder;
            if (previous != null && previous.secondary != null) {
                ((Call)previous.secondary).cancel();
                previous.secondary = null;
            }

            // The new holder wraps a DelegatingHandler for this service. It is stored before the
            // call is created, so the next start or onDestroy can reach it.
            TaggedHolder holder = new TaggedHolder(new DelegatingHandler(this, 0), 21);
            this.downloadHolder = holder;
            Context appContext = this.getApplicationContext();
            String requestUrl = this.url;
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(requestUrl);
            Request request = requestBuilder.build();
            String sessionId = WebSessionConfig.sessionId;
            // The client is taken from WebSessionConfig.deferredConfig on every start, not cached
            // in the service.
            Call call = ((OkHttpClient)WebSessionConfig.deferredConfig.getValue()).newCall(request);
            holder.secondary = call;
            // enqueue runs the call asynchronously, so onStartCommand returns at once. The
            // callback receives the holder, the application context and the requested URL.
            FirebasePerfOkHttpClient.enqueue(call, new ResultCallback2(holder, appContext, requestUrl, 8));
        }

        return super.onStartCommand(intent, flags, startId);
    }

}

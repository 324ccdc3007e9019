/*
 * Posts to the board callback endpoint for a feed's binder and sequence on a background thread,
 * then hides the view's progress indicator. When the feed has no board view tokens, nothing is
 * sent and the view shows a warning. doInBackground only builds and enqueues the OkHttp call, so
 * its result says whether a request was queued, not whether it succeeded. That result code reaches
 * onPostExecute on the main thread, where code 20 becomes the uninstalled-bot error.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class BoardCallbackTask extends AsyncTask {
    /**
     * Returned once the request is queued; the only other value doInBackground returns is 20.
     */
    public static final int SUCCESS_CODE = 0;
    public final BinderFeed feed;
    public final MvpView view;
    public final String baseUrl;

    public BoardCallbackTask(BinderFeed feed, String v, String entId, String sdkVer, String baseUrl, MvpView view) {
        this.feed = feed;
        this.view = view;
        this.baseUrl = baseUrl;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        final BinderFeed feed = this.feed;
        final String baseUrl = this.baseUrl;
        if (feed.getBoardViewTokens() == null) {
            // 20: the bot of this feed is no longer installed
            return 20;
        } else {
            // For a base URL B, binder id b1 and sequence 7, the target becomes
            // B/board/b1/callback/7.
            final String url = new StringBuilder(baseUrl).append(
                    "/board/").append(feed.getBinderId()).
                    append("/callback/").append(feed.getSequence()).toString();
            String userId = MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId();
            String userName = MyProfileInteractorImpl.getInstance().getCurrentUser().getName();
            String binderId = feed.getBinderId();
            String timestamp = String.valueOf(System.currentTimeMillis());
            final EmptyHolder body = new EmptyHolder();
            String sequence = String.valueOf(feed.getSequence());
            String binderId2 = feed.getBinderId();
            String actorId = "";
            if (feed.getActor() != null) {
                actorId = feed.getActor().getOrgId();
            }
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            // When a proxy is configured, the client uses it as an HTTP proxy and lets
            // ProxyAuthenticator answer proxy authentication challenges.
            if (MXProxyInfoUtil.getInstance().getProxy() != null) {
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                        MXProxyInfoUtil.getInstance().getProxy().proxy,
                        MXProxyInfoUtil.getInstance().getProxy().port));
                clientBuilder.proxy(proxy);
                ProxyAuthenticator authenticator = new ProxyAuthenticator();
                clientBuilder.proxyAuthenticator(authenticator);
            }

            final okhttp3.OkHttpClient client = clientBuilder.build();
            final okhttp3.RequestBody bodyReq = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(body));
            okhttp3.Request.Builder builderReq = new okhttp3.Request.Builder();
            // The session travels only in this Cookie header; for user id u1 and token t1 it reads
            // "c_user=u1; token=t1;".
            builderReq.addHeader("Cookie", String.format("c_user=%1s; token=%2s;", feed.getCurrentUserId(),
                    feed.getCurrentUserToken()));
            builderReq.url(url);
            builderReq.method("POST", bodyReq);
            // enqueue runs the call asynchronously, so this method returns SUCCESS_CODE before any
            // response arrives at BotPostBackCallback.
            client.newCall(builderReq.build()).enqueue(new BotPostBackCallback());
            return SUCCESS_CODE;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        if (this.view != null) {
            this.view.hideProgress();
        }

        if ((int)(Integer)result == 20 && this.view != null) {
            this.view.showError(ApplicationDelegate.getString(R.string.warning_bot_unistalled));
        }

        super.onPostExecute(result);
    }
}

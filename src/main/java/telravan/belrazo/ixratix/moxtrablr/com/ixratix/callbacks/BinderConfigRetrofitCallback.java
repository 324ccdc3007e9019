/*
 * Handles the Retrofit reply to a binder configuration request and hands the outcome on to a
 * wrapped ApiCallback. A network failure dismisses the progress HUD, if one was requested, and
 * reports code -1 with the throwable's message. Any reply, whatever its status, clears the stored
 * binder id, records the individual flag and session id for the chat, and passes the body to
 * onCompleted.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Context;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.BinderConfigCache;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class BinderConfigRetrofitCallback extends BaseApiCallback {

    public final boolean showProgress;
    public final Chat chat;
    public final Context context;
    public final ApiCallback callback;

    public BinderConfigRetrofitCallback(final Context context, final Chat chat, final ApiCallback callback, final boolean showProgress) {
        super();
        this.showProgress = showProgress;
        this.chat = chat;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        super.onFailure(call, t);
        if (showProgress) {
            MXProgressHUD.dismiss();
        }
        callback.onError(-1, t.getMessage());
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        super.onResponse(call, response);
        if (showProgress) {
            MXProgressHUD.dismiss();
        }
        final BinderConfigResponse binderConfig = (BinderConfigResponse)response.body();
        // Only a non-null body that reports success is cached under the chat id; a null or
        // unsuccessful body is still passed to the callback.
        if (binderConfig != null && binderConfig.isResponseSuccess()) {
            BinderConfigCache.put(chat.getId(), binderConfig);
        }
        PreferenceManager.setBinderId(context, null);
        // This only sets the flag to true; for a group chat the stored flag is left unchanged.
        if (chat.isIndividualChat()) {
            PreferenceManager.setIsIndividual(context, true);
        }
        PreferenceManager.setSessionId(context, chat.getId());
        // The body may be null here, for example on an HTTP error reply.
        callback.onCompleted(binderConfig);
    }
}

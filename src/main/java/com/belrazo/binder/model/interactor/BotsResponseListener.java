/*
 * Turns the reply to a bots request into a new list of Bot entities, one per entry under bots,
 * each holding only its name and url, and passes the list to the callback; a failed reply goes to
 * onError instead.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Bot;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BotsResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public BotsResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String reqId) {
        // The whole response is logged before its code is checked, so failed replies show up in
        // the log too.
        Log.i("BinderInteractorImpl", "onResponse: response={}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Built anew for each reply, so a success with no bots data yields an empty list
            // rather than null.
            List<Bot> bots = new ArrayList<>();
            JsonResponseData responseData = response.getDatas();
            if (responseData != null) {
                List<JsonResponseData> datas = responseData.datasWithKey("bots");
                if (datas != null) {
                    for (JsonResponseData data : datas) {
                        Bot bot = new Bot();
                        bot.setName(data.stringValueWithKey("name"));
                        bot.setUrl(data.stringValueWithKey("url"));
                        bots.add(bot);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(bots);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}

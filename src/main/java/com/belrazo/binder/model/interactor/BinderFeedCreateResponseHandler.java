/*
 * Handles the reply to a feed creation request. On success it builds a BinderFeed that holds the
 * returned "feed_id" and the object id of the binder held by the owning BinderFeedsInteractorImpl,
 * then hands it to the callback. On failure it forwards the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class BinderFeedCreateResponseHandler implements MxBinderSdk.OnResponseListener {

    public final BinderFeedsInteractorImpl feedsInteractor;
    public final Interactor.Callback callback;

    public BinderFeedCreateResponseHandler(BinderFeedsInteractorImpl binderFeedsInteractor,
        Interactor.Callback callback) {
        this.feedsInteractor = binderFeedsInteractor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            // Stays null when the response has no data section, so in that case the callback
            // receives onCompleted(null) rather than a feed.
            BinderFeed binderFeed = null;
            if (datas != null) {
                String stringValueWithKey = datas.stringValueWithKey("feed_id");
                BinderFeed createdFeed = new BinderFeed();
                createdFeed.setId(stringValueWithKey);
                // The binder is read from the interactor when the reply arrives, so the feed gets
                // whichever binder the interactor holds at that moment.
                createdFeed.setObjectId(this.feedsInteractor.binder.getObjectId());
                binderFeed = createdFeed;
            }
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(binderFeed);
                return;
            }
            return;
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}

/*
 * Subscription listener for binder page views. The executed reply is handed, with the stored
 * callback, to the interactor's handlePagesResponse, which does the page parsing and callback
 * reporting. The plain onResponse path only guards against a null response.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * 请求Binder的视图的订阅消息的监听器。
 *
 */
public final class PageViewResponseSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final PageViewInteractorImpl interactor;
    public final Interactor.Callback    callback;

    public PageViewResponseSubscribeListener(PageViewInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        // A null response is logged under the interactor's tag and ignored.
        if (response == null) {
            Log.w("PageViewInteractorImpl", "handlePagesResponse(), no response content!");
            return;
        }
        JsonResponse.ResponseCodeType codeType = response.getCodeType();
        JsonResponse.ResponseCodeType responseCodeType = JsonResponse.ResponseCodeType.SUCCESS;
    }

    @Override
    public final void onExecute(JsonResponse response, String requestId) {
        // No null check here, so handlePagesResponse receives whatever response the SDK delivers.
        this.interactor.handlePagesResponse(response, this.callback);
    }
}

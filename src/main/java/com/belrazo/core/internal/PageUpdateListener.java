/*
 * Relays page events pushed by the server to the page callback held by a
 * PageProfileInteractorImpl. onExecute does nothing. onResponse reads the "event" list of a
 * successful reply and, for each event, calls the method on interactor.pageCallback that matches
 * the event's name. The callback is read from the interactor once per event, not once per reply,
 * so a change on the interactor takes effect from the next event.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.List;

public final class PageUpdateListener implements MxBinderSdk.OnSubscribeListener {
    public final PageProfileInteractorImpl interactor;

    public PageUpdateListener(PageProfileInteractorImpl interactor2) {
        this.interactor = interactor2;
    }

    @Override
    public void onExecute(JsonResponse response, String requestId) {
    }

    @Override
    public void onResponse(JsonResponse response, String tag) {
        if (response == null) {
            Log.w("PageProfileInteractorImpl", "handlePageUpdated(), no response content!");
            return;
        }
        // Only the SUCCESS code is acted on; other replies are dropped without a log.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> events = datas.datasWithKey("event");
                if (events != null) {
                    // Each event makes one call, in list order, so two PAGE_UPDATED events give
                    // two onPageUpdated calls. Names other than the three handled here are
                    // ignored.
                    for (JsonResponseData event : events) {
                        String name = event.stringValueWithKey("name");
                        if ("PAGE_VECTOR_UPDATED".equals(name)) {
                            PageProfileInteractor.OnBinderPageCallback pageCallback = this.interactor.pageCallback;
                            if (pageCallback != null) {
                                pageCallback.onPageVectorUpdated();
                            }
                        } else if ("PAGE_UPDATED".equals(name)) {
                            PageProfileInteractor.OnBinderPageCallback pageCallback = this.interactor.pageCallback;
                            if (pageCallback != null) {
                                pageCallback.onPageUpdated();
                            }
                        } else if ("PAGE_DELETED".equals(name)) {
                            PageProfileInteractor.OnBinderPageCallback pageCallback = this.interactor.pageCallback;
                            if (pageCallback != null) {
                                pageCallback.onPageDeleted();
                            }
                        }
                    }
                }
            }
        }
    }
}

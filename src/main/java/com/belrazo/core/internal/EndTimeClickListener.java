/*
 * Scans a binder's tag list from a server reply and raises a shared flag when a matching tag is
 * found. The AtomicBoolean comes from the creator, so setting it is seen by anyone holding the
 * same instance. It is only ever set to true here, never cleared. Failed replies, missing data and
 * a missing "tags" list leave it unchanged.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EndTimeClickListener implements MxBinderSdk.OnResponseListener {
    public final LiveSessionInteractorImpl interactor;
    public final AtomicBoolean flag;

    public EndTimeClickListener(LiveSessionInteractorImpl interactor2, AtomicBoolean atomicBoolean) {
        this.interactor = interactor2;
        this.flag = atomicBoolean;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (response.isRequestSuccess()) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> datas2 = datas.datasWithKey("tags");
                if (datas2 != null) {
                    for (JsonResponseData jsonResponseData : datas2) {
                        BinderTag binderTag = new BinderTag();
                        binderTag.setId(jsonResponseData.stringValueWithKey("id"));
                        binderTag.setObjectId(this.interactor.binderId);
                        // The flag is raised only when the tag's name equals "API_MXCallFlag" and
                        // its value is the text "true".
                        if ("API_MXCallFlag".equals(binderTag.getName()) && Boolean.TRUE.toString().equals(binderTag.getValue())) {
                            this.flag.set(true);
                        }
                    }
                }
            }
        }
    }
}

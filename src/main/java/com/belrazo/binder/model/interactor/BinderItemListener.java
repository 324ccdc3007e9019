package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

/**
 * Answer to BinderInteractorImpl.fetchEntityBySequence: the key the request was sent with ("feed",
 * "flow", "todo" or "page") picks the entity made for the returned id, on the interactor's binder.
 * A success without an id, or with a key of another kind, completes with null.
 */
public final class BinderItemListener implements MxBinderSdk.OnResponseListener {
    public final BinderInteractorImpl interactor;
    public final String key;
    public final Interactor.Callback callback;

    public BinderItemListener(BinderInteractorImpl interactor, String key, Interactor.Callback callback) {
        this.interactor = interactor;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        Log.i("BinderInteractorImpl", "fetchEntityBySequence: response={}", response);
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
            return;
        }
        JsonResponseData data = response.getDatas();
        String id = data == null ? null : data.stringValueWithKey("id");
        EntityBase entity = null;
        if (id != null && !id.isEmpty()) {
            if ("feed".equals(key)) {
                entity = new BinderFeed();
            } else if ("flow".equals(key)) {
                entity = new BinderFlow();
            } else if ("todo".equals(key)) {
                entity = new BinderTodo();
            } else if ("page".equals(key)) {
                entity = new BinderPage();
            }
            if (entity != null) {
                entity.setId(id);
                entity.setObjectId(interactor.binder.getObjectId());
            }
        }
        if (callback != null) {
            callback.onCompleted(entity);
        }
    }
}

package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.util.TodoFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class ContactListFragment implements MxBinderSdk.OnResponseListener {
    public final BinderInteractorImpl impl;
    public final String type;
    public final Interactor.Callback callback;

    public ContactListFragment(BinderInteractorImpl impl, String type, Interactor.Callback callback) {
        this.impl = impl;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            EntityBase tmp = null;
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String item_id = data.stringValueWithKey("item_id");
                // Example: type "page" with item_id "p7" yields a BinderPage whose id is "p7" and
                // whose object id is impl.binder's object id.
                if ("feed".equals(type)) {
                    tmp = new BinderFeed();
                } else if ("page".equals(type)) {
                    tmp = new BinderPage();
                } else if ("todo".equals(type)) {
                    String t = impl.binderSdk.getPropertyStringValue(impl.binder.getObjectId(), item_id, "todo_type");
                    tmp = TodoFactory.newTodo(t);
                } else if ("flow".equals(type)) {
                    tmp = new BinderFlow();
                }
                // An unknown type or absent response data leaves tmp null, and onCompleted still
                // runs with that null.
                if (tmp != null) {
                    tmp.setId(item_id);
                    tmp.setObjectId(impl.binder.getObjectId());
                }
            }
            if (callback != null) {
                callback.onCompleted(tmp);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}

/*
 * Turns a search response's "boards" list into UserBinder entities for the caller. Each board id
 * is looked up in the interactor's shared entries map. An unknown id gets a new binder owned by
 * the current SDK user, and that binder is cached before it is returned. On success the callback
 * receives the list; otherwise it receives the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class GlobalSearchBoardsListener
        implements MxBinderSdk.OnResponseListener {
    /**
     * Supplies the entries cache, which persists across responses, and the SDK that gives the
     * current user id.
     */
    public final GlobalSearchInteractorImpl interactor;
    public final Interactor.Callback callback;

    public GlobalSearchBoardsListener(GlobalSearchInteractorImpl interactor,
                                      Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        GlobalSearchInteractorImpl interactor = this.interactor;
        Interactor.Callback callback = this.callback;
        if (response.getCodeType() == ResponseCodeType.SUCCESS) {
            // Stays empty, not null, when the payload or the boards list is missing, so success
            // always delivers a list.
            List<EntityBase> binders = new ArrayList<EntityBase>();
            JsonResponseData dtObj = response.getDatas();
            if (dtObj != null) {
                List<JsonResponseData> binderList = dtObj
                        .datasWithKey("boards");
                if (binderList != null) {
                    for (JsonResponseData binderObj : binderList) {
                        String binderId = binderObj.stringValueWithKey("id");
                        // Cached binders are reused. For example, two searches that both list the
                        // same id return the same UserBinder object the second time.
                        UserBinder binder = interactor.entries.get(binderId);
                        if (binder == null) {
                            binder = UserBinderFactory
                                    .createWithId(binderId);
                            // New binders take the signed-in user's id as their object id.
                            binder.setObjectId(interactor.binderSdk
                                    .getUserId());
                            interactor.entries.put(binderId, binder);
                        }
                        // The result follows the response's order. A duplicate id within one
                        // response appears twice, as the same instance.
                        binders.add(binder);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(binders);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}

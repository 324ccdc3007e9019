package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a boards listing into entities. Each item under boards is turned into an entity by
 * UserBinderFactory.createWithId from its id, stamped with the current user's id as object id, and
 * collected in response order. The list goes to the callback on success, and failures forward the
 * error code and description.
 */
public final class UserBoardsResponseListener
        implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserBoardsResponseListener(UserBindersInteractorImpl UserBindersInteractorImpl, Interactor.Callback callback) {
        this.interactor = UserBindersInteractorImpl;
        this.callback = callback;
    }


    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<EntityBase> arrayList;
            arrayList = new ArrayList();
            JsonResponseData datas = response.getDatas();
            // A missing data block or boards key gives an empty list, not an error.
            if (datas != null) {
                List<JsonResponseData> boards = datas.datasWithKey("boards");
                if (boards != null) {
                    for (JsonResponseData board : boards) {
                        // The created entity is used without a null check, so the factory has to
                        // return an object for every id present.
                        EntityBase entity = UserBinderFactory.createWithId(board.stringValueWithKey("id"));
                        // The object id is the SDK user id, so every entity in one response shares
                        // the same object id.
                        entity.setObjectId(interactor.binderSdk.getUserId());
                        arrayList.add(entity);
                    }
                }
            }
            if (this.callback != null) {
                this.callback.onCompleted(arrayList);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}

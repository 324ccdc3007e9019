/*
 * Fills a caller-owned list from the server's reply to a shared binders fetch. On SUCCESS, each
 * entry under "boards" becomes a binder entity built from its "id", is tagged with the current
 * user's id and is appended. Other codes, or a reply without boards, leave the list untouched.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class SharedBindersResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl interactor;
    /**
     * Only appended to here, never cleared, so handling two replies into the same list adds each
     * board twice.
     */
    public final ArrayList sessions;

    public SharedBindersResponseListener(final UserBindersInteractorImpl interactor, final ArrayList sessions) {
        this.interactor = interactor;
        this.sessions = sessions;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnResponseListener
    public final void onResponse(JsonResponse response, String requestId) {
        Log.i("UserBindersInteractorImpl", "fetchSharedBinders(), response={}", response);

        if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<JsonResponseData> boards = response.getDatas().datasWithKey("boards");
            if(boards != null) {
                for (JsonResponseData data : boards) {
                    EntityBase board = UserBinderFactory.createWithId(data.stringValueWithKey("id"));
                    // The object id comes from the SDK's current user, not from the reply.
                    board.setObjectId(this.interactor.binderSdk.getUserId());
                    this.sessions.add(board);
                }
            }
        }
    }
}

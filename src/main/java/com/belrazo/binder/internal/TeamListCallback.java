/*
 * Adapts an interactor callback to an SDK ApiCallback for a team list. On success, each UserTeam
 * in the result is wrapped in a TeamImpl and the new list is delivered. On failure, the code is
 * converted to an SDK error code and the message is derived from that converted code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.TeamImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public final class TeamListCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public TeamListCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a non-null Collection of UserTeam. An empty collection delivers an
        // empty list.
        Collection<UserTeam> collection = (Collection) result;
        Log.i("UserRepoImpl", "getTeamList: onCompleted with User size = {}", Integer.valueOf(collection.size()));
        ArrayList arrayList = new ArrayList();
        for (UserTeam team : collection) {
            arrayList.add(new TeamImpl(team));
        }
        this.callback.onCompleted(arrayList);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("UserRepoImpl", "getUserList: onError() called with: errCode = {}, errMsg = {}", Integer.valueOf(errorCode), errorMessage);
        // errorCode is overwritten first, so the message lookup on the next line uses the SDK
        // code, not the original one.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        this.callback.onError(errorCode, sdkErrorMessage);
    }
}

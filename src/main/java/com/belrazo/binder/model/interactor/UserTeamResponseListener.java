/*
 * Turns a response carrying a team_id into a UserTeam for the callback, sharing instances through
 * the interactor's teamMap so one team id maps to one object. A new UserTeam is built from the
 * SDK's user id and the team id. Failures report error code 0 with no description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import app.text.StringChecks;

public final class UserTeamResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserTeamsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserTeamResponseListener(UserTeamsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                String teamId = data.stringValueWithKey("team_id");
                // A success with no data or an empty team_id calls neither onCompleted nor
                // onError.
                if (!StringChecks.isEmpty(teamId)) {
                    // reuse the cached team or create and cache a new one
                    UserTeam userTeam;
                    // Holding the lock on teamMap makes the lookup and insert one step, so two
                    // responses handled here cannot both insert the same id.
                    synchronized (interactor.teamMap) {
                        userTeam = interactor.teamMap.get(teamId);
                        if (userTeam == null) {
                            userTeam = new UserTeam(interactor.binderSdk.getUserId(), teamId);
                            interactor.teamMap.put(teamId, userTeam);
                        }
                    }
                    if (callback != null) {
                        callback.onCompleted(userTeam);
                    }
                }
            }
        } else {
            if (callback != null) {
                // The response's own error code and description are not passed on.
                callback.onError(0, null);
            }
        }
    }
}

/*
 * Reacts to team subscription pushes by reading the event name from the response data and calling
 * the profile callback of the shared team profile interactor. GROUP_OWNER_CHANGED leads to
 * onTeamOwnerChanged with null, and GROUP_UPDATED leads to onTeamUpdated. A missing response or
 * data block is only logged, other event names are ignored, and onExecute does nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.TeamProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

public final class TeamUpdateListener implements MxBinderSdk.OnSubscribeListener {

    public final TeamProfileInteractorImpl teamProfileInteractor;

    public TeamUpdateListener(final TeamProfileInteractorImpl teamProfileInteractor) {
        this.teamProfileInteractor = teamProfileInteractor;
    }

    @Override
    public void onResponse(JsonResponse response, String extra) {
        // Team update notification: owner changed or team updated
        final TeamProfileInteractorImpl tp = teamProfileInteractor;
        if (response == null) {
            Log.w("TeamProfileInteractorImpl", "handleTeamUpdate(), no response content");
            return;
        }

        JsonResponseData datas = response.getDatas();
        if (datas != null) {
            String eventName = datas.stringValueWithKey("name");
            Log.i("TeamProfileInteractorImpl", "handleTeamUpdate(), eventName={}", eventName);
            if ("GROUP_OWNER_CHANGED".equals(eventName)) {
                // The profile callback is read when each event arrives, so one set or cleared
                // later is honoured. While it is null the event is dropped.
                if (tp.profileCallback != null) {
                    // No new owner is passed; the callback always receives null here.
                    tp.profileCallback.onTeamOwnerChanged(null);
                }
            } else if ("GROUP_UPDATED".equals(eventName)) {
                if (tp.profileCallback != null) {
                    tp.profileCallback.onTeamUpdated();
                }
            }
        } else {
            Log.w("TeamProfileInteractorImpl", "handleTeamUpdate(), no response data");
        }
    }

    /**
     * Execute results for this subscription are ignored.
     */
    @Override
    public void onExecute(JsonResponse response, String extra) {

    }
}

/*
 * Starts an incoming ring when the meet repository reports a started meet owned by someone else.
 * Only the first meet of each change list is looked at. Session keys stored in
 * ringController.meets stop onUpdated from handling the same session twice; onCreated adds its key
 * without checking it first. Deletions are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetRingControllerImpl;
import com.belrazo.sdk.meet.model.Meet;

import java.util.List;

public final class MeetRingListener implements BaseRepo.OnRepoChangedListener<Meet> {

    public final MeetRingControllerImpl ringController;

    public MeetRingListener(MeetRingControllerImpl ringController) {
        this.ringController = ringController;
    }

    @Override
    public void onCreated(List<Meet> meets) {
        if (meets != null && !meets.isEmpty()) {
            Meet meet = meets.get(0);
            // The meet must be a MeetImpl, or the cast throws ClassCastException.
            UserBinder userBinder = ((MeetImpl) meet).getUserBinder();
            // A new meet rings only when it has started, has not ended and is not owned by the
            // current user, and only then is its key recorded.
            if (userBinder.isMeetStarted() && !userBinder.isMeetEnded() && !userBinder.getOwner().isMyself()) {
                ringController.meets.add(userBinder.getSessionKey());
                RingCallManager.getInstance().startRing(userBinder);
            }
        }
    }

    @Override
    public void onUpdated(List<Meet> meets) {
        if (meets != null && !meets.isEmpty()) {
            Meet meet = meets.get(0);
            UserBinder userBinder = ((MeetImpl) meet).getUserBinder();
            // The key is recorded for any started meet not seen before, even an ended or own one,
            // so later updates of that session never ring.
            if (userBinder.isMeetStarted() && !ringController.meets.contains(userBinder.getSessionKey())) {
                ringController.meets.add(userBinder.getSessionKey());
                if (!userBinder.isMeetEnded() && !userBinder.getOwner().isMyself()) {
                    RingCallManager.getInstance().startRing(userBinder);
                }
            }
        }
    }

    @Override
    public void onDeleted(List<Meet> meets) {
    }
}

/*
 * Presenter for a meeting waiting room. It watches room-user changes through a
 * BinderInteractorImpl, keeps this user's own SessionRoster, and tells the view to join once that
 * roster is approved or to show not-available when denied. Join requests go through
 * LiveMeetManager, and an EventBus subscription reacts when the host's roster arrives. initialize
 * registers with EventBus and cleanup unregisters, so each initialize needs a matching cleanup.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomPresenter;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomView;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

public final class WaitingRoomPresenterImpl implements WaitingRoomPresenter, BinderInteractor.OnRoomUserCallback {
    public static final int DEFAULT_STATE = 0;
    public WaitingRoomView view;
    public BinderInteractorImpl interactor;
    public SessionRoster myRoster;
    /**
     * Set on the first approval and not reset by the code here, so later approved updates do not
     * trigger a second join.
     */
    public boolean autoJoined = false;

    @Override
    public final void initialize(Object object) {
        // A null binder still registers for events but creates no interactor, so leaveMeetRoom
        // must not be reached with myRoster set.
        BinderObject binder = (BinderObject) object;
        if (binder != null) {
            interactor = new BinderInteractorImpl(binder);
            interactor.setOnRoomUserCallback(this);
            interactor.subscribeRoomUsers(new SubscribeRoomUsersCallback(this));
        }
        EventBus.register(this);
    }

    @Override
    public final void onViewCreate(MvpView view) {
        this.view = (WaitingRoomView) view;
    }

    @Override
    public final void onViewDestroy() {

    }

    @Override
    public final void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
        EventBus.unregister(this);
    }

    @Override
    public final void createRoomUser(String meetId, BinderObject binder, String objectID) {
        if (view != null) {
            view.showProgress();
        }
        // Builds a fresh interactor for the given binder; the subscribe callback carries meetId,
        // objectID and binder for the next step.
        interactor = new BinderInteractorImpl(binder);
        interactor.setOnRoomUserCallback(this);
        interactor.subscribeRoomUsers(new RoomUsersCallback(this, meetId, objectID, binder));
    }

    @Override
    public final void joinMeet(String meetId, String token) {
        if (view != null) {
            view.showProgress();
        }
        // Anonymous join uses the given token; MeetJoinCallback reports back to this presenter.
        LiveMeetManager.getInst().joinSessionAsAnonymousForApp(token, meetId, new MeetJoinCallback(this));
    }

    @Override
    public final void checkJoin(String meetId) {
        MyProfileInteractorImpl.getInstance().subscribeMeetRoom(meetId, new JoinMeetCallback(this, meetId));
    }

    @Override
    public final void checkHostExist(String meetId) {

    }

    @Override
    public final void joinAudio() {

    }

    @Override
    public final void subscribeRoomUsers(BinderObject binder) {

    }

    @Override
    public final void leaveMeetRoom() {
        if (myRoster != null) {
            // Does nothing until myRoster has been found through a create or update callback.
            interactor.leaveWaitingRoom(myRoster, new LeaveMeetRoomCallback());
        }
    }

    @Override
    public final void autoJoinMeet(String meetId) {
        if (view != null) {
            view.showProgress();
        }
        LiveMeetManager.getInst().joinMeet(meetId, new MeetJoinCallbackImpl(this), null);
    }

    @Override
    public final void onRoomUsersCreated(List rosters) {
        Log.i("j61", "onRoomUsersCreated==" + rosters);
        if (rosters != null) {
            for (Object roster : rosters) {
                SessionRoster r = (SessionRoster) roster;
                // If several rosters are flagged as myself, the last one in the list is kept.
                if (r.isMyself()) {
                    myRoster = r;
                }
            }
        }
    }

    @Override
    public final void onRoomUsersDeleted(List rosters) {
        Log.i("j61", "onRoomUsersDeleted==" + rosters);
        // Clears myRoster only when this user's own roster is among those removed, so later
        // updates are ignored until another create.
        if (rosters != null) {
            for (Object roster : rosters) {
                // Compares by reference, so only the exact object stored in myRoster matches; an
                // equal but different instance leaves it set.
                if (roster == myRoster) {
                    myRoster = null;
                }
            }
        }
    }

    @Override
    public final void onRoomUsersUpdated(List rosters) {
        Log.i("j61", "onRoomUsersUpdated==" + rosters);
        if (rosters == null) {
            return;
        }
        // Updates are ignored until a create callback has found this user's roster.
        if (myRoster == null) {
            return;
        }
        Iterator i = rosters.iterator();
        while (i.hasNext()) {
            SessionRoster r = (SessionRoster) i.next();
            if (r.isMyself()) {
                // Stores the newest instance so a later delete, which compares by reference, can
                // match it.
                myRoster = r;
                if (r.getWaitingStatus() == Constants.WaitingStatus.approved) {
                    if (!autoJoined) {
                        if (view != null) {
                            view.autoJoinMeet();
                        }
                        autoJoined = true;
                    }
                } else if (myRoster.getWaitingStatus() == Constants.WaitingStatus.denied) {
                    if (view != null) {
                        view.showNotAvailable();
                    }
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(SessionRosterState e) {
        // Only events of type 1025 whose roster is the host trigger this: LiveMeetManager joins
        // the others first, then the view hears of success.
        if (e.type == 1025) {
            SessionRoster roster = e.roster;
            if (roster != null && roster.isHost()) {
                LiveMeetManager.getInst().joinOthersAfterHostJoined();
                if (view != null) {
                    view.joinMeetSuccess();
                }
            }
        }
    }
}

/*
 * Drives a ring screen for a meet binder. initialize watches the meet's status and the user's
 * binder list. Status callbacks stop the ring when someone enters the roster and report a meet's
 * end to the view, while deletion of the meet binder or a decline dismisses the view. onViewCreate
 * starts a timer task, which onViewDestroy and cleanup cancel. checkJoin and joinMeet hand joining
 * to the live meet manager, sending personal rooms through a meet-room subscription first.
 */
package com.belrazo.binder.internal;

import android.os.Handler;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MeetStatusInteractor;
import com.belrazo.binder.model.interactor.MeetStatusInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.ring.MeetRingPresenter;
import com.belrazo.binder.ui.meet.ring.MeetRingView;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetRingPresenterImpl
        implements MeetRingPresenter, MeetStatusInteractor.OnMeetStatusCallback,
        UserBindersInteractor.OnUserBinderCallback {
    public BinderInteractorImpl binderInteractor;
    public UserBindersInteractorImpl userBindersInteractor;
    public MeetStatusInteractorImpl meetStatusInteractor;
    /**
     * Created at construction with no looper given, so it binds to the constructing thread's
     * looper, which must exist.
     */
    public Handler handler = new Handler();
    public DismissMeetRingRunnable ringTimeoutTask = null;
    public MeetRingView meetRingView;
    public UserBinder meetBinder;

    @Override
    public void onViewCreate(MvpView view) {
        this.meetRingView = (MeetRingView) view;

        ringTimeoutTask = new DismissMeetRingRunnable(this);
        // The timeout task runs 30000 ms, that is 30 s, after view creation unless it is removed
        // first.
        handler.postDelayed(ringTimeoutTask, 30000);
    }

    @Override
    public void onViewDestroy() {
        // With the view cleared, later callbacks do nothing because each checks meetRingView for
        // null. The null token then removes every pending callback and message on the handler, not
        // just ringTimeoutTask.
        this.meetRingView = null;

        // cancel Timer
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initialize(Object extra) {
        // The extra must be a UserBinder; any other type throws ClassCastException.
        meetBinder = (UserBinder) extra;

        // just watching the status of the meet
        meetStatusInteractor = new MeetStatusInteractorImpl();
        meetStatusInteractor.init(meetBinder, this);
        meetStatusInteractor.subscribe();

        // dismiss the ring when the meet binder is deleted
        userBindersInteractor = new UserBindersInteractorImpl();
        userBindersInteractor.setOnUserBinderCallback(this);
        userBindersInteractor.subscribe(false, null);
    }

    /**
     * Each step null-checks its field and then nulls it, so a second call does nothing.
     */
    @Override
    public void cleanup() {
        if (meetStatusInteractor != null) {
            meetStatusInteractor.unsubscribe();
            meetStatusInteractor = null;
        }

        if (userBindersInteractor != null) {
            userBindersInteractor.cleanup();
            userBindersInteractor = null;
        }

        // cancel Timer
        if (handler != null) {
            handler.removeCallbacks(ringTimeoutTask);
            handler = null;
            ringTimeoutTask = null;
        }

        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    /**
     * A personal-room binder stops status watching and subscribes to the meet room with the given
     * type, and CheckJoinCallback2 takes over. Other binders join directly. This expects
     * initialize to have run, since meetStatusInteractor is used without a null check.
     */
    @Override
    public void checkJoin(String type) {
        if (meetBinder != null && meetBinder.getInnerBinder().isPersonalRoom()) {
            meetStatusInteractor.unsubscribe();
            MyProfileInteractorImpl.getInstance().subscribeMeetRoom(type, new CheckJoinCallback2(this, type));
        } else {
            joinMeet();
        }
    }

    @Override
    public void joinMeet() {
        LiveMeetManager.getInst().joinScheduledMeet(meetBinder, new MeetJoinCallback5(this));
    }

    @Override
    public void dismiss() {
        // A decline is sent only for UC meets, while the view is dismissed whenever it still
        // exists.
        if (meetBinder != null && meetBinder.isUCMeet()) {
            UserBindersInteractorImpl interactor = new UserBindersInteractorImpl();
            interactor.declineBinder(meetBinder, new DeclineBinderCallback());
        }

        if (meetRingView != null) {
            meetRingView.dismiss();
        }
    }

    @Override
    public void onSubscribeMeetFailed(int errCode, String errMsg) {
        Log.e("ab0", "onSubscribeMeetFailed(), code={}, message={}", errCode,
                errMsg);
    }

    @Override
    public void onUserNotJoin() {
        Log.i("ab0", "onUserNotJoin()");
    }

    @Override
    public void onUserRosterEnter(SessionRoster user) {
        Log.i("ab0", "onUserRosterEnter()");
        // A roster entry only silences the ring; the view stays open.
        if (meetRingView != null) {
            meetRingView.stopRing();
        }
    }

    @Override
    public void onUserRosterLeft(SessionRoster user) {
        Log.i("ab0", "onUserRosterLeft()");
    }

    @Override
    public void onMeetEnded() {
        Log.i("ab0", "onMeetEnded()");
        if (meetRingView != null) {
            meetRingView.onMeetEnded();
        }
    }

    @Override
    public void onUserBindersCreated(List<UserBinder> binders) {
        // NA
    }

    @Override
    public void onUserBindersUpdated(List<UserBinder> binders) {
        // NA
    }

    @Override
    public void onUserBindersDeleted(List<UserBinder> binders) {
        if (binders != null) {
            for (UserBinder binder : binders) {
                Log.i("ab0", "onUserBindersDeleted: binder={}, mMeetBinder={}", binder, meetBinder);
                // Stops at the first deleted binder equal to meetBinder; other deletions are
                // ignored.
                if (meetRingView != null && binder != null && binder.equals(meetBinder)) {
                    meetRingView.dismiss();
                    break;
                }
            }
        }
    }

    @Override
    public void onUserDeclined() {
        if (meetRingView != null) {
            meetRingView.dismiss();
        }
    }
}

/*
 * Presents the schedule-meet screen. initialize sets up the interactors, registers for bus events
 * and takes a start time. onViewCreate fills the form with a default one-hour slot, schedule
 * validates and submits the meet, and cleanup releases the interactors and unregisters. initialize
 * has to run before onViewCreate, because the default slot needs myProfileInteractor for the
 * user's first name. Attendees added elsewhere arrive as bus events while the presenter is
 * registered.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.calendar.ScheduleMeetPresenter;
import com.belrazo.binder.ui.calendar.ScheduleMeetView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.util.Log;

import java.util.Calendar;
import java.util.List;

public final class ScheduleMeetPresenterImpl implements ScheduleMeetPresenter {
    public static final int NO_ID = 0;
    /**
     * Milliseconds used only for the date of the default slot. It stays 0 when initialize is given
     * 0.
     */
    public long startTime = 0;
    public MyProfileInteractor myProfileInteractor;
    public UserMeetsInteractorImpl userMeetsInteractor;
    public ScheduleMeetView view;

    @Override
    public final void onViewCreate(ScheduleMeetView view) {
        this.view = view;
        MeetInfo meetInfo = new MeetInfo();
        // The date comes from startTime, but the time of day comes from now, with seconds and
        // milliseconds zeroed.
        long startTimeMillis = this.startTime;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(startTimeMillis);
        Calendar now = Calendar.getInstance();
        int hour = now.get(11);
        int minute = now.get(12);
        instance.set(11, hour);
        instance.set(12, minute);
        instance.set(13, 0);
        instance.set(14, 0);
        // Round up to the next half hour
        if (minute < 30) {
            // A time exactly on the hour or half hour still moves forward. 9:00 becomes 9:30, 9:10
            // becomes 9:30, 9:30 and 9:45 become 10:00, and 23:45 rolls to midnight of the next
            // day.
            instance.add(12, 30 - minute);
        } else {
            instance.add(12, 60 - minute);
        }
        meetInfo.startTime = instance.getTime();
        // The default meet lasts one hour from the rounded start.
        instance.add(11, 1);
        meetInfo.endTime = instance.getTime();
        meetInfo.locked = false;
        if (this.view != null) {
            this.view.updateUI(meetInfo, this.myProfileInteractor.getCurrentUser().getFirstName());
        }
    }

    @Override
    public final void onViewDestroy() {
        this.view = null;
    }

    @Override
    public final void initialize(Long data) {
        // The data must not be null, since it is unboxed. A value of 0 leaves startTime unchanged
        // and only logs a warning.
        Long roomId = data;
        BusProvider.getInstance().d(this);
        this.userMeetsInteractor = new UserMeetsInteractorImpl();
        this.myProfileInteractor = MyProfileInteractorImpl.getInstance();
        if (roomId.longValue() == 0) {
            Log.w("pp0", "initialize(), no data");
        } else {
            this.startTime = roomId.longValue();
        }
    }

    @Override
    public final void cleanup() {
        // The interactor steps are null-guarded, so a second call skips them.
        if (this.userMeetsInteractor != null) {
            this.userMeetsInteractor.cleanup();
            this.userMeetsInteractor = null;
        }
        if (this.myProfileInteractor != null) {
            this.myProfileInteractor = null;
        }
        BusProvider.getInstance().f(this);
    }

    @Override
    public final void schedule(MeetInfo meetInfo, List attendees, UserBinder meetBinder, List members) {
        // Nothing is sent unless the presenter is still initialized, meetInfo is present and both
        // limit checks return false. Attendees and meetInfo's start and end times must be non-null
        // here. The duration checked is end minus start, in milliseconds.
        if (this.userMeetsInteractor != null && meetInfo != null
                && !UserCapUtil.checkSessionUsersLimitation(true, attendees.size())
                && !UserCapUtil.checkSessionDurationLimitation(meetInfo.endTime.getTime() - meetInfo.startTime.getTime())) {
            // The meet is tied to meetBinder only when that binder exists and its members match
            // the attendees; otherwise no binder id is sent.
            String binderId = (meetBinder == null || !BinderUtil.isBinderMembersSameAsInvitees(members, attendees)) ? null : meetBinder.getBinderId();
            if (this.view != null) {
                this.view.showProgress();
            }
            // ScheduleMeetCallback2 receives this presenter, the attendees and meetInfo, and
            // handles the outcome.
            this.userMeetsInteractor.scheduleMeet(meetInfo.roomId, meetInfo.startTime.getTime(), meetInfo.endTime.getTime(), binderId, meetInfo.topic, meetInfo.locked, meetInfo.password, new ScheduleMeetCallback2(this, attendees, meetInfo));
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        // Only events with id 105 are handled. Their source is read as the list of attendees to
        // add to the view, and all other events are ignored.
        if (actionEvent.getId() == 105) {
            List list = (List) actionEvent.getSource();
            if (this.view != null) {
                this.view.notifyAttendeeItemsAdded(list);
            }
        }
    }
}

/*
 * Presenter for editing a scheduled meet. initialize stores the UserBinder and creates the
 * interactors, onViewCreate attaches the view and loads the binder, and updateMeetInfo starts the
 * save. When members were deleted, each removal gets a RemoveMemberCallback built from the same vo
 * and attendee lists; otherwise the save goes straight to inviteAttendees, which falls through to
 * updateMeetSchedule when nobody new is invited. updateMeetSchedule either schedules a new meet or
 * updates the existing one, and pendingCount tracks how many requests went out. initialize must
 * run before onViewCreate, isMeetInfoChanged and updateMeetSchedule, because they dereference meet
 * and binderInteractor without checks.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditPresenter;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class MeetFlowEditPresenterImpl implements MeetFlowEditPresenter {
    /**
     * Serves both as the zero request count and as the zero timestamps passed when no time field
     * changed.
     */
    public static final int DEFAULT_COUNT = 0;
    public UserMeetsInteractorImpl meetsInteractor;
    public MyProfileInteractor profileInteractor;
    public MeetFlowEditView view;
    public UserBinder meet;
    public BinderInteractorImpl binderInteractor;
    /**
     * Compared with the attendee items in scheduleMeet to decide whether the original binder id is
     * passed on.
     */
    public List binderMembers = null;
    public String originalBinderId;
    /**
     * Incremented for each schedule or update request sent. updateMeetSchedule resets it and then
     * reads it to see whether scheduleMeet actually sent anything.
     */
    public int pendingCount = DEFAULT_COUNT;

    public void scheduleMeet(MeetInfo vo, List<ContactItem> attendeeItems, String originalBinderId) {
        if (meetsInteractor != null) {
            // The limit check returns true to abort. When an original binder exists, one attendee
            // item is not counted, so 5 items are checked as 4.
            if (UserCapUtil.checkSessionUsersLimitation(true,
                    TextUtils.isEmpty(originalBinderId) ? attendeeItems.size()
                    : attendeeItems.size() - 1)) {
                return;
            }
            // The duration is checked in milliseconds, end minus start.
            if (UserCapUtil.checkSessionDurationLimitation(vo.endTime.getTime() - vo.startTime.getTime())) {
                return;
            }
            String oldBinderId = null;
            // The original id is passed on only when it is empty or the binder's members match the
            // invitees; otherwise the schedule request gets null.
            if (TextUtils.isEmpty(originalBinderId)
                    || BinderUtil.isBinderMembersSameAsInvitees(binderMembers, attendeeItems)) {
                oldBinderId = originalBinderId;
            }
            if (view != null) {
                view.showProgress();
            }
            // Counted before the request goes out, so a caller can tell from a non-zero count that
            // both limit checks passed.
            pendingCount++;
            meetsInteractor.scheduleMeet(vo.roomId,
                    vo.startTime.getTime(),
                    vo.endTime.getTime(), oldBinderId,
                    vo.topic,
                    vo.locked,
                    vo.password,
                    new ScheduleMeetCallback(MeetFlowEditPresenterImpl.this, vo, attendeeItems));
        }
    }

    public void inviteAttendees(MeetInfo vo, List<ContactItem> attendee, List<ContactItem> inviteesAttendee) {
        // With no new invitees, the save moves straight on to the schedule update.
        if (inviteesAttendee == null || inviteesAttendee.isEmpty()) {
            updateMeetSchedule(vo, attendee);
            return;
        }

        UserBinder originalMeet = null;
        if (meet != null) {
            List<String> emails = new ArrayList<>();
            List<String> userIds = new ArrayList<>();
            List<String> teamIds = new ArrayList<>();
            // Teams, whether UserTeam values or team BinderMembers, go to teamIds. Other items use
            // their email if present, else their user or team id, and items with neither are
            // dropped.
            for (ContactItem item : inviteesAttendee) {
                if (item == null) {
                    continue;
                }
                if (item.value instanceof UserTeam) {
                    UserTeam team = (UserTeam) item.value;
                    teamIds.add(team.getTeamId());
                    continue;
                }
                if (item.value instanceof BinderMember) {
                    BinderMember member = (BinderMember) item.value;
                    if (member.isTeam()) {
                        teamIds.add(member.getTeam().getTeamId());
                        continue;
                    }
                }
                String email = item.getEmail();
                String userId = item.getUserOrTeamId();

                if (!TextUtils.isEmpty(email)) {
                    emails.add(email);
                } else if (!TextUtils.isEmpty(userId)) {
                    userIds.add(userId);
                }
            }
            InviteesVO ivo = new InviteesVO();
            ivo.setEmails(emails);
            ivo.setUserIds(userIds);
            ivo.setTeamIds(teamIds);
            // The invitation goes without a message.
            meetsInteractor.inviteToMeet(meet, null, ivo, new InviteToMeetCallback(MeetFlowEditPresenterImpl.this, vo, attendee));
        }
    }

    public boolean canWrite() {
        // Reports false when no binder interactor exists, for example after cleanup.
        return binderInteractor != null ? binderInteractor.canWrite() : false;
    }

    /**
     * Nulling the interactors makes the null-guarded methods such as scheduleMeet, deleteMeet and
     * updateMeetInfo return without acting afterwards.
     */
    public void cleanup() {
        if (meetsInteractor != null) {
            meetsInteractor.cleanup();
            meetsInteractor = null;
        }
        if (profileInteractor != null) {
            profileInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        BusProvider.getInstance().f(this);
    }

    public void deleteMeet() {
        if (meetsInteractor != null && meet != null) {
            Log.i("o80", "deleteMeet");
            // The result is ignored through a NoOpUpdateCallback, so the view gets no progress or
            // completion from this path.
            meetsInteractor.deleteMeet(meet, new NoOpUpdateCallback()
            );
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent e) {
        // Only event 105 is handled; any other id is ignored.
        switch (e.getId()) {
            case 105: {
                // Event 105 carries a List<ContactItem> as its source.
                List<ContactItem> attendeeItems = (List<ContactItem>) e.getSource();
                if (view != null) {
                    view.notifyAttendeeItemsAdded(attendeeItems);
                }
            }
        }
    }


    @Override
    public void initialize(UserBinder data) {
        BusProvider.getInstance().d(this);
        meetsInteractor = new UserMeetsInteractorImpl();
        profileInteractor = MyProfileInteractorImpl.getInstance();
        this.meet = data;
        // The meet passed in must be non-null, because its original binder id is read right away.
        originalBinderId = this.meet.getOriginalBinderId();
        binderInteractor = new BinderInteractorImpl();
    }

    @Override
    public boolean isMeetInfoChanged(MeetInfo vo) {
        Date originalStartTime = new Date(meet.getScheduledStartTime());
        Date originalEndTime = new Date(meet.getScheduledEndTime());
        String originalTopic = meet.getAgenda();
        boolean originalPMR = binderInteractor.isMeetAutoRecordingEnabled();
        // Compares each edited field with the stored meet; the Date values compare by millisecond.
        // For example, the same start and end with a changed topic gives true. The lock flag is
        // compared with the auto-recording setting and the password with the meet's RRule.
        return !TextUtils.equals(vo.roomId, meet.getName())
                || !java.util.Objects.equals(vo.startTime, originalStartTime)
                || !java.util.Objects.equals(vo.endTime, originalEndTime)
                || !TextUtils.equals(originalTopic, vo.topic)
                || originalPMR != vo.locked
                || !TextUtils.equals(vo.password, meet.getRRule());
    }

    @Override
    public void onViewCreate(MeetFlowEditView view) {
        this.view = view;
        // The callback is set before load, so load results have a receiver.
        binderInteractor.init(new BinderCallbackImpl(this));
        binderInteractor.load(meet, null);
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void updateMeetInfo(MeetInfo vo, List original, List newAttendees, List deletedMembers) {
        if (meet == null) {
            return;
        }
        if (meetsInteractor == null) {
            return;
        }
        if (UserCapUtil.checkSessionDurationLimitation(vo.endTime.getTime() - vo.startTime.getTime())) {
            return;
        }
        if (view != null) {
            view.showProgress();
        }
        if (deletedMembers == null || deletedMembers.isEmpty()) {
            inviteAttendees(vo, original, newAttendees);
        } else {
            // Set to the number of removals before any of them completes; for example, 3 deleted
            // members give 3 even if binderInteractor is null and nothing is sent.
            pendingCount = deletedMembers.size();
            for (BinderMember member : (List<BinderMember>) deletedMembers) {
                if (binderInteractor != null) {
                    binderInteractor.removeMember(member,
                            new RemoveMemberCallback(MeetFlowEditPresenterImpl.this, vo, original, newAttendees));
                }
            }
        }
    }


    public void updateMeetSchedule(MeetInfo vo, List<ContactItem> attendee) {
        long originalStartTime;
        long originalEndTime;
        // Reset so that the scheduleMeet call below can be detected by a count above zero.
        pendingCount = DEFAULT_COUNT;
        Date originalStartTimeDate = new Date(meet.getScheduledStartTime());
        Date originalEndTimeDate = new Date(meet.getScheduledEndTime());
        // An ended, non-recurring meet with a non-empty password gets a new meet scheduled instead
        // of an update.
        if (meet.isMeetEnded()
                && !meet.isRecurringMeet() && !TextUtils.isEmpty(vo.password)) {//shedule new meet
            scheduleMeet(vo, attendee, originalBinderId);
        } else {
            if (!java.util.Objects.equals(vo.startTime, originalStartTimeDate)) {//Upate Start date if changed
                // Moving the start of a later occurrence of a recurring meet splits the series:
                // the edited occurrence is scheduled as a new meet, and the original series is cut
                // short.
                if (meet.isRecurringMeet() && !BinderUtil.isFirstMeetOfRecurringMeet(meet.getOriginalRecurringMeet(), meet)) {
                    scheduleMeet(vo, attendee, originalBinderId);
                    // A count still at zero means a limit check in scheduleMeet aborted, so the
                    // series is left as it is.
                    if (pendingCount == DEFAULT_COUNT) {
                        return;
                    }
                    IcalFactory factory = ApplicationDelegate.getInstance().getIcalFactory();
                    if (factory != null) {
                        RepeatEntity entity = factory.getProvider().fromRRule(meet.getRRule());
                        Calendar endDate = Calendar.getInstance();
                        // The series now ends at the last millisecond of the day before this
                        // occurrence's original start: a start on day D at 09:00 gives an end on
                        // day D-1 at 23:59:59.999.
                        endDate.setTimeInMillis(originalStartTimeDate.getTime());
                        endDate.add(Calendar.DAY_OF_MONTH, -1);
                        endDate.set(Calendar.HOUR_OF_DAY, 23);
                        endDate.set(Calendar.MINUTE, 59);
                        endDate.set(Calendar.SECOND, 59);
                        endDate.set(Calendar.MILLISECOND, 999);
                        entity.setEndDate(endDate.getTime());
                        entity.setEndType(RepeatEntity.END_TYPE_ON_DATE);
                        vo.password = factory.getProvider().toRRule(entity);
                    }
                    // The update then targets the original series with its own times, name, topic
                    // and recording setting, so only the truncated rule in vo.password changes it.
                    originalStartTime = meet.getOriginalRecurringMeet().getScheduledStartTime();
                    originalEndTime = meet.getOriginalRecurringMeet().getScheduledEndTime();
                    vo.roomId = meet.getName();
                    vo.topic = meet.getAgenda();
                    vo.locked = binderInteractor.isMeetAutoRecordingEnabled();
                } else {
                    originalStartTime = vo.startTime.getTime();
                    originalEndTime = vo.endTime.getTime();
                }
            } else if (!java.util.Objects.equals(vo.endTime, originalEndTimeDate)) {//Update all recurring meet if end time changed
                if (meet.isRecurringMeet()) {
                    originalStartTime = meet.getOriginalRecurringMeet().getScheduledStartTime();
                    // Shifts the series end by the same amount as this occurrence's end: moving it
                    // 30 minutes later adds 1 800 000 ms to the series end.
                    originalEndTime = meet.getOriginalRecurringMeet().getScheduledEndTime() + (vo.endTime.getTime() - originalEndTimeDate.getTime());
                } else {
                    originalStartTime = vo.startTime.getTime();
                    originalEndTime = vo.endTime.getTime();
                }
            } else if (!TextUtils.equals(vo.password, meet.getRRule())) {//Update all recurring meet if password changed
                if (meet.isRecurringMeet()) {
                    originalStartTime = meet.getOriginalRecurringMeet().getScheduledStartTime();
                    originalEndTime = meet.getOriginalRecurringMeet().getScheduledEndTime();
                } else {
                    originalStartTime = vo.startTime.getTime();
                    originalEndTime = vo.endTime.getTime();
                }
            } else {
                // When start, end and rule are all unchanged, zero timestamps are passed and only
                // the name, topic, lock flag and password carry changes.
                originalStartTime = DEFAULT_COUNT;
                originalEndTime = DEFAULT_COUNT;
            }
            // After a series split the count becomes 2, one for the new meet and one for this
            // update; otherwise it becomes 1.
            pendingCount++;
            meetsInteractor.updateMeet(meet,
                    meet.getOriginalBinderId(),
                    vo.roomId,
                    originalStartTime,
                    originalEndTime,
                    vo.topic,
                    vo.locked,
                    vo.password,
                    new MeetInfoUpdateCallback(MeetFlowEditPresenterImpl.this, vo));
        }
    }
}

/*
 * The presenter moves through initialize, onViewCreate and later cleanup. The view can be attached
 * and detached at any time in between, so each view call is null-checked. initialize turns the
 * chosen entities into members and attendee rows. startMeet decides between a one-to-one audio
 * call and a full meet. createMeetUrl, checkJoin and joinMeet hand their work to
 * MyProfileInteractorImpl or LiveMeetManager. Each passes a callback object that keeps this
 * presenter, so results arrive asynchronously through those callbacks.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.MockUserObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.calendar.MeetJoinPresenter;
import com.belrazo.binder.ui.calendar.MeetJoinView;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.LocalContact;
import com.belrazo.sdk.common.impl.UserImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the meet join screen; it keeps the chosen members both as BinderMember objects and
 * as ContactItem rows.
 */
public final class MeetJoinPresenter2 implements MeetJoinPresenter {
    /**
     * startMeet uses this as the list index next to literal 0, so both forms read the first
     * attendee.
     */
    public static final int NONE = 0;

    /**
     * Filled in initialize in the same order as binderMembers, one row per kept member. The list
     * itself is passed to the view in onViewCreate.
     */
    public final ArrayList<ContactItem> attendeeItems = new ArrayList<>();
    /**
     * startMeet compares these members with the invitees to decide whether the meet is tied to the
     * original binder.
     */
    public final ArrayList<BinderMember> binderMembers = new ArrayList<>();
    public MeetJoinView view;
    public UserMeetsInteractorImpl userMeetsInteractor;
    public MyProfileInteractor myProfileInteractor;
    public BinderInteractorImpl binderInteractor;

    @Override
    public void cleanup() {
        if (userMeetsInteractor != null) {
            userMeetsInteractor.cleanup();
            userMeetsInteractor = null;
        }

        // This instance comes from MyProfileInteractorImpl.getInstance(), so only the reference is
        // cleared, with no cleanup call.
        if (myProfileInteractor != null) {
            myProfileInteractor = null;
        }

        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        BusProvider.getInstance().f(this);
    }

    @Override
    public void onViewCreate(MeetJoinView view) {
        // Attendee rows are pushed only when a non-null view arrives, so a view attached after
        // initialize still sees the rows already built.
        this.view = view;

        if (this.view != null) {
            this.view.setAttendeeItems(attendeeItems);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void initialize(List<EntityVO> data) {
        // A null list leaves both member lists as they are. The lists are never cleared, so
        // calling initialize again appends to what is already there.
        List<EntityVO> selectedMembers = data;
        BusProvider.getInstance().d(this);
        userMeetsInteractor = new UserMeetsInteractorImpl();
        myProfileInteractor = MyProfileInteractorImpl.getInstance();

        // fill binder members
        if (selectedMembers != null) {
            for (EntityVO vo : selectedMembers) {
                if (vo instanceof BinderMemberVO) {
                    BinderMember member = ((BinderMemberVO) vo).toBinderMember();
                    // Teams are always kept, and the current user is dropped. For example, a
                    // selection of the user plus two others yields two members and two rows.
                    if (member.isTeam() || !member.isMyself()) {
                        binderMembers.add(member);
                        final ContactItem item = new ContactItem(member);

                        String name = member.getName();
                        if (TextUtils.isEmpty(name)) {
                            name = member.getEmail();
                        }

                        if (!TextUtils.isEmpty(name)) {
                            String pinYinKey = name.substring(0, 1).toUpperCase();
                            if (pinYinKey.matches("[A-Z]")) {
                                pinYinKey.toUpperCase();
                            } else if (pinYinKey.matches("[\u4e00-\u9fa5]+")) {
                                UserNameUtil.getChineseSortLetters(pinYinKey);
                            }
                        }
                        // The row is added whether or not a name or email was found.
                        attendeeItems.add(item);
                    }
                }
            }
        }
    }

    @Override
    public void createMeetUrl(String topic) {
        // The topic goes to createPersonalRoom, and MeetRoomUrlCallback keeps this presenter to
        // receive the room result.
        MyProfileInteractorImpl.getInstance().createPersonalRoom(new MeetRoomUrlCallback(this), topic);
    }

    @Override
    public void checkJoin(String meetId) {
        if (view != null) {
            view.showProgress();
        }
        // Progress is shown before subscribing, and CheckJoinCallback keeps the meetId along with
        // this presenter.
        MyProfileInteractorImpl.getInstance().subscribeMeetRoom(meetId, new CheckJoinCallback(this, meetId));
    }

    @Override
    public void startMeet(String topic, UserBinder originalBinder, String orgId, boolean forceJoin, CallModel.CallConfig config, List attendeeList) {
        // binderId stays null unless there is an original binder whose members match the attendee
        // list. In that case the meet below is started for that binder.
        String binderId = null;
        if (originalBinder != null) {
            if (BinderUtil.isBinderMembersSameAsInvitees(binderMembers, attendeeList)) {
                binderId = originalBinder.getBinderId();
            }
        }
        //if only one user in this conversation, start VoIP call
        if ((attendeeList != null && attendeeList.size() == 1) && !(((ContactItem) attendeeList.get(0)).value instanceof UserTeam) && !(((ContactItem) attendeeList.get(0)).value instanceof BinderMember && ((BinderMember) ((ContactItem) attendeeList.get(0)).value).isTeam()) && (((ContactItem) attendeeList.get(NONE)).value instanceof UserObject || ((ContactItem) attendeeList.get(NONE)).value instanceof LocalContact) && MXUIFeatureConfig.hasVOIP()) {
            // This branch runs only for exactly one attendee that is not a team, in either form,
            // and whose value is a UserObject or LocalContact, with VOIP enabled. Attendee entries
            // must be ContactItem, or the casts throw.
            UserObject callee = null;
            if (((ContactItem) attendeeList.get(0)).value instanceof UserObject) {
                callee = (UserObject) ((ContactItem) attendeeList.get(0)).value;
            } else if (((ContactItem) attendeeList.get(0)).value instanceof LocalContact) {
                LocalContact mCallee = (LocalContact) ((ContactItem) attendeeList.get(0)).value;
                // A LocalContact carries only email and name into the mock user, with empty
                // strings for the other fields.
                callee = new MockUserObject("", "", mCallee.getEmail(), mCallee.getName(), "");
            }

            if (callee != null) {
                if (view != null) {
                    view.showAudioCallProgress();
                }
                if (config != null) {
                    // With a null config the audio call still starts, just without the original
                    // binder attached.
                    config.originalBinder = originalBinder;
                }
                LiveMeetManager.getInst().startAudioCall(topic, new UserImpl(callee), config, new MeetCallCallback(this, callee));
            }
            // The method returns here, so a qualifying single attendee never falls through to the
            // full meet path.
            return;
        }

        // A true result from the limit check ends the method before any progress is shown. An
        // empty or null list skips the check.
        if (attendeeList != null && attendeeList.size() > 0 && UserCapUtil.checkSessionUsersLimitation(true, attendeeList.size())) {
            return;
        }

        if (view != null) {
            view.showStartMeetProgress();
        }

        // Recording is off whenever config is null.
        boolean record = (config != null && config.isRecordOn);
        // MeetInviteCallback2 receives the attendees, orgId, record and forceJoin values for use
        // once the meet starts.
        LiveMeetManager.getInst().startMeet(topic, null, binderId, forceJoin, record, new MeetInviteCallback2(this, attendeeList, orgId, record, forceJoin));
    }

    @Override
    public void joinMeet(String meetNum, CallModel.CallConfig config) {
        if (view != null) {
            view.showProgress();
        }
        // config is not used when joining; only meetNum and the MeetJoinListener are passed.
        LiveMeetManager.getInst().joinMeet(meetNum, new MeetJoinListener(this), null);
    }

    /**
     * Only ActionEvents with id 166 are handled. Their source is cast unchecked to a list of
     * ContactItem, and it is dropped when no view is attached.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // event whose source is the list of newly added attendee items
        if (event.getId() == 166) {
            List<ContactItem> items = (List<ContactItem>) event.getSource();
            if (view != null) {
                view.notifyAttendeeItemsAdded(items);
            }
        }
    }

}

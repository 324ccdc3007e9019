/*
 * Manages the participant list of a meeting binder. initialize stores the UserBinder passed as
 * data and creates the interactors; onViewCreate attaches the view and starts loading the binder
 * through MeetParticipantsBinderCallback. onViewCreate needs initialize to have run first, because
 * it uses binderInteractor and binder. Invitation requests arrive as ActionEvent objects on the
 * event bus and become an InviteesVO for the meet interactor. removeMembers sends one removal
 * request per member, and cleanup releases the interactors.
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
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsPresenter;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;

import java.util.ArrayList;
import java.util.List;

public class MeetParticipantsPresenterImpl implements MeetParticipantsPresenter {
    public static final int NONE = 0;
    public MeetParticipantsView view;
    public UserBinder binder;
    public UserMeetsInteractorImpl meetInteractor;
    public MyProfileInteractor profileInteractor;
    public BinderInteractorImpl binderInteractor;

    @Override
    public void cleanup() {
        // Interactors are cleaned up and set to null, so later calls see null; removeMembers then
        // sends nothing.
        if (meetInteractor != null) {
            meetInteractor.cleanup();
            meetInteractor = null;
        }
        // profileInteractor comes from getInstance, so it is only dropped here, not cleaned up.
        if (profileInteractor != null) {
            profileInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        BusProvider.getInstance().f(this);
    }

    @Override
    public void initialize(Object data) {
        BusProvider.getInstance().d(this);
        meetInteractor = new UserMeetsInteractorImpl();
        profileInteractor = MyProfileInteractorImpl.getInstance();
        binder = (UserBinder) data;
        binderInteractor = new BinderInteractorImpl();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Event 105 carries the contacts picked for invitation
        if (event.getId() == 105) {
            final List<ContactItem> contacts = (List<ContactItem>) event.getSource();
            // Nothing is sent when the event carries no list or when initialize has not supplied a
            // binder.
            if (contacts != null && binder != null) {
                ArrayList<String> emails = new ArrayList<String>();
                ArrayList<String> userIds = new ArrayList<String>();
                ArrayList<String> teamIds = new ArrayList<String>();
                for (ContactItem contact : contacts) {
                    if (contact == null) {
                        continue;
                    }
                    // Each contact goes into exactly one bucket. UserTeam and team-type
                    // BinderMember contacts go to team ids; other contacts go to emails, or to
                    // user ids if they have no email. A contact with both an email and a user id
                    // is invited by email only, and one with neither is dropped.
                    if (contact.value instanceof UserTeam) {
                        teamIds.add(((UserTeam) contact.value).getTeamId());
                    } else if (((contact.value instanceof BinderMember) && ((BinderMember) contact.value).isTeam())) {
                        teamIds.add(((BinderMember) contact.value).getTeam().getTeamId());
                    } else {
                        String email = contact.getEmail();
                        String userId = contact.getUserOrTeamId();
                        if (!TextUtils.isEmpty(email)) {
                            emails.add(email);
                        } else if (!TextUtils.isEmpty(userId)) {
                            userIds.add(userId);
                        }
                    }
                }
                InviteesVO invitees = new InviteesVO();
                invitees.setEmails(emails);
                invitees.setUserIds(userIds);
                invitees.setTeamIds(teamIds);
                // The callback receives the original list, including any null entries that were
                // skipped here.
                meetInteractor.inviteToMeet(binder, null, invitees, new InviteToMeetCallback2(this, contacts));
            }
        }
    }

    @Override
    public void onViewCreate(MvpView view) {
        this.view = (MeetParticipantsView) view;
        // init runs before load, so the callback is already in place when loading starts.
        binderInteractor.init(new MeetParticipantsBinderCallback(this));
        binderInteractor.load(this.binder, null);
    }

    @Override
    public void onViewDestroy() {
        // Only the view is dropped; the interactors stay until cleanup.
        this.view = null;
    }

    @Override
    public void removeMembers(List<BinderMember> members) {
        for (BinderMember member : members) {
            // Each member gets its own request and its own RemoveMemberCallback4.
            if (binderInteractor != null) {
                binderInteractor.removeMember(member, new RemoveMemberCallback4());
            }
        }
    }

}

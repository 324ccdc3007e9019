/*
 * Presents one team's profile. It drives a team-profile interactor for member changes, ownership,
 * renaming, leaving and deleting, and relays member list changes back to the view. initialize must
 * run first: it fills the team's ids, creates and subscribes the interactor, and hands the
 * presenter to the bus provider. Each user action shows progress on the attached view, if any, and
 * then starts an interactor call with a callback bound to this presenter. An event with id 144
 * turns picked contacts into invitees for addMembers.
 */
package com.belrazo.binder.internal;

import app.text.StringChecks;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.TeamProfileInteractor;
import com.belrazo.binder.model.interactor.TeamProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.teams.profile.TeamProfilePresenter;
import com.belrazo.binder.ui.teams.profile.TeamProfileView;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TeamProfilePresenterImpl implements TeamProfilePresenter, TeamProfileInteractor.OnTeamProfileCallback {
    public static final int INITIAL_COUNT = 0;
    public TeamProfileInteractorImpl interactor;
    /**
     * A single UserTeam for the presenter's lifetime. initialize sets its object and item ids and
     * passes this same instance to the interactor, and deleteTeam and onViewResume read it.
     */
    public final UserTeam team = new UserTeam();
    public TeamProfileView view;

    @Override
    public final void onViewCreate(TeamProfileView mvpView) {
        this.view = mvpView;
        // Progress is shown before the member subscription starts. If initialize has not yet
        // created the interactor, no members are subscribed.
        if (this.view != null) {
            this.view.showProgress();
        }
        if (this.interactor != null) {
            this.interactor.subscribeTeamMembers(new TeamProfileCallback(this));
        }
    }

    @Override
    public final void onViewDestroy() {
        this.view = null;
    }

    @Override
    public final void onViewResume() {
        if (this.view != null) {
            // The action bar is refreshed from the team object on every resume, so it reflects
            // whatever the team holds at that moment.
            this.view.updateActionBar(this.team);
        }
    }

    @Override
    public final void initialize(EntityVO obj) {
        EntityVO entityVO = obj;
        BusProvider.getInstance().d(this);
        this.team.setObjectId(entityVO.getObjectId());
        this.team.setId(entityVO.getItemId());
        this.interactor = new TeamProfileInteractorImpl();
        this.interactor.init(this.team, this);
        this.interactor.subscribe();
    }

    @Override
    public final void cleanup() {
        // The interactor is used here without a null check, so cleanup requires a prior
        // initialize.
        this.interactor.unsubscribe();
        BusProvider.getInstance().f(this);
    }

    @Override
    public final void removeMember(TeamMember teamMember) {
        // The action methods below share one shape: without an interactor nothing happens, and
        // progress is shown only when a view is attached.
        if (this.interactor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }
            this.interactor.removeMember(teamMember, new HideProgressCallback2(this));
        }
    }

    @Override
    public final void setAsTeamOwner(TeamMember teamMember) {
        if (this.interactor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }
            this.interactor.setAsTeamOwner(teamMember, new HideProgressCallback3(this));
        }
    }

    @Override
    public final void deleteTeam() {
        // A team with more than one member cannot be deleted here. For example, 3 members shows
        // the not-empty error, while 1 or 0 asks the view for confirmation; the actual delete
        // waits for deleteTeamConfirmed.
        if (this.team.getMemberCount() > 1) {
            if (this.view != null) {
                this.view.showTeamNotEmptyError();
            }
        } else if (this.view != null) {
            this.view.showDeleteTeamConfirm(this.team);
        }
    }

    @Override
    public final void deleteTeamConfirmed() {
        if (this.interactor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }
            this.interactor.deleteTeam(new DeleteTeamCallback(this));
        }
    }

    @Override
    public final void leaveTeam() {
        if (this.interactor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }
            this.interactor.leaveTeam(new LeaveTeamCallback(this));
        }
    }

    @Override
    public final void onTeamMembersAdded(List<TeamMember> list) {
        Log.d("jv0", "onTeamMembersAdded");
        if (this.view != null) {
            this.view.notifyItemsAdded(list);
        }
    }

    @Override
    public final void onTeamMembersUpdated(List<TeamMember> list) {
        Log.d("jv0", "onTeamMembersUpdated");
        if (this.view != null) {
            this.view.notifyItemsUpdated(list);
        }
    }

    @Override
    public final void onTeamMembersRemoved(List<TeamMember> list) {
        Log.d("jv0", "onTeamMembersRemoved");
        if (this.view != null) {
            this.view.notifyItemsDeleted(list);
        }
    }

    /**
     * Team and owner changes are only logged, and the view is not notified.
     */
    @Override
    public final void onTeamUpdated() {
        Log.d("jv0", "onTeamUpdated");
    }

    @Override
    public final void onTeamOwnerChanged(TeamMember teamMember) {
        Log.d("jv0", "onTeamOwnerChanged");
    }

    @Override
    public final void changeTeamName(String name) {
        if (this.interactor != null) {
            if (this.view != null) {
                this.view.showProgress();
            }
            this.interactor.updateTeamName(name, new TeamNameCallback(this));
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        // The event source must be a List of ContactItem. A null or empty list is logged and
        // ignored.
        if (actionEvent.getId() == 144) {
            List<ContactItem> list = (List) actionEvent.getSource();
            if (list == null || list.isEmpty()) {
                Log.w("jv0", "inviteMembers(), no invitees");
                return;
            }
            InviteesVO inviteesVO = new InviteesVO();
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            inviteesVO.setEmails(arrayList);
            inviteesVO.setUserIds(arrayList2);
            // Each contact adds at most one invitee: its email when non-empty, otherwise the user
            // id of a UserObject value. Contacts with neither are left out.
            for (ContactItem contactItem : list) {
                if (!app.text.StringChecks.isEmpty(contactItem.getEmail())) {
                    arrayList.add(contactItem.getEmail());
                } else {
                    Object value = contactItem.value;
                    if (value instanceof UserObject) {
                        arrayList2.add(((UserObject) value).getUserId());
                    }
                }
            }
            if (this.view != null) {
                this.view.showProgress();
            }
            // This call needs the interactor created by initialize.
            this.interactor.addMembers(inviteesVO, new HideProgressCallback(this));
        }
    }

    @Override
    public final void startAudioCall(TeamMember teamMember) {
        if (teamMember == null) {
            Log.w("jv0", "startMeet: obj is null!");
            return;
        }
        // When VOIP is available the member is called directly through a UserImpl wrapper, and
        // otherwise a meet is started. Each path shows its own kind of progress first.
        if (MXUIFeatureConfig.hasVOIP()) {
            if (this.view != null) {
                this.view.showAudioCallProgress();
            }
            LiveMeetManager.getInst().startAudioCall(null, new UserImpl(teamMember), null, new AudioCallCallback(this, teamMember));
        } else {
            if (this.view != null) {
                this.view.showStartMeetProgress();
            }
            // The topic is the _Meet string formatted with the current user's name, so a profile
            // instance must exist at this point.
            String topic = ApplicationDelegate.getString(R.string._Meet,
                    MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
            LiveMeetManager.getInst().startMeet(topic, null, new MeetStartCallback3(this, teamMember));
        }
    }
}

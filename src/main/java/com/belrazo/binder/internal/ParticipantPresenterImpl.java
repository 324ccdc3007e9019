/*
 * Presenter for a meeting's participant list. onViewCreate attaches the view and fills it from
 * LiveMeetManager. It records the host and own rosters, and it creates a BinderInteractorImpl that
 * subscribes to room users. initialize registers with the EventBus and cleanup unregisters and
 * releases the interactor, so roster and audio events arrive only between those two calls. Each
 * event and action touches the view only while it is attached, that is after onViewCreate and
 * before onViewDestroy. Actions go to LiveMeetManager, its voip provider or the interactor, with
 * callback objects that take this presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.participant.ParticipantPresenter;
import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.audio.AudioProviderImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantPresenterImpl implements ParticipantPresenter {
    public final static int NO_STATE = 0;
    public BinderInteractorImpl interactor;
    public ParticipantView view;
    /**
     * Both rosters are filled by the scan in onViewCreate and stay null if no participant matches.
     */
    public SessionRoster myRoster = null;
    public SessionRoster hostRoster = null;


    @Override
    public void onViewCreate(ParticipantView view) {
        this.view = view;
        List<Participant> items = LiveMeetManager.getInst().getAllParticipants();
        this.view.setListItems(items);
        // Each participant is cast to SessionRoster. If several report isHost, the last one in the
        // list wins.
        for (Participant roster : items) {
            if (((SessionRoster) roster).isHost()) {
                hostRoster = (SessionRoster) roster;
            }
            if (roster.isMyself()) {
                myRoster = (SessionRoster) roster;
            }
        }
        // Built from the meeting's current binder object, then given a room-user callback before
        // the subscription starts.
        interactor = new BinderInteractorImpl(LiveMeetManager.getInst().getBinderObject());
        interactor.setOnRoomUserCallback(new ParticipantRoomUserCallback(this));
        interactor.subscribeRoomUsers(new MeetRoomCallback(this));
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }


    // 1025 entered, 1026 updated, 1027 left, 1028 and 1034 presenter changes
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(SessionRosterState state) {
        // Other event types are ignored. Events that arrive after onViewDestroy are dropped by the
        // view null checks.
        switch (state.type) {
            case 1025:
                if (view != null)
                    view.onUserRosterEnter(state.roster);
                break;
            case 1027:
                if (view != null)
                    view.onUserRosterLeft(state.roster);
                break;
            case 1026:
                if (view != null)
                    view.onUserRosterUpdated(state.roster);
                break;
            case 1028:
            case 1034:
                if (view != null) {
                    view.onPresenterChanged();
                }
                break;
        }
    }

    @Override
    public void initialize(Void context) {
        EventBus.register(this);
    }

    @Override
    public void cleanup() {
        // Unregistering first stops events before the interactor is released. After this, approve
        // and deny requests are no longer sent.
        EventBus.unregister(this);
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    // 1797: audio quality updated
    @org.greenrobot.eventbus.Subscribe
    public void onAudioEvent(AudioEvent event) {
        if (event.type == 1797) {
            // For this event type the event value is the list of audio quality samples.
            List<VoipProvider.VoipQualityData> activeSpeakerList = (List<VoipProvider.VoipQualityData>) event.value;
            if (view != null) {
                view.notifyAudioQualityUpdated(activeSpeakerList);
            }
        }
    }

    @Override
    public void mute(SessionRoster participant) {
        // Nothing happens unless a meeting is in progress. The peer list holds just the one
        // participant.
        if (LiveMeetManager.getInst().isMeetInProgress()) {
            List<Participant> participants = new ArrayList<>();
            participants.add(participant);
            // Returning before showProgress keeps the progress indicator from being shown when
            // there is no provider to mute the local user.
            if (participant.isMyself() && LiveMeetManager.getInst().getVoipProvider() == null) {
                return;
            }
            if (view != null) {
                view.showProgress();
            }
            // The local user is muted through the voip provider, and other participants through
            // mutePeers.
            if (participant.isMyself()) {
                LiveMeetManager.getInst().getVoipProvider().muteSelf(new ProgressHideCallback(this));
            } else {
                LiveMeetManager.getInst().mutePeers(participants, new ProgressHideCallback(this));
            }
        }
    }

    @Override
    public void unmute(SessionRoster participant) {
        // There is no special case for the local user here; every unmute goes through unmutePeers.
        if (LiveMeetManager.getInst().isMeetInProgress()) {
            List<Participant> participants = new ArrayList<>();
            participants.add(participant);
            if (view != null) {
                view.showProgress();
            }
            LiveMeetManager.getInst().unmutePeers(participants, new SessionCallback(this));
        }
    }

    @Override
    public void muteAll() {
        // Requires both the local roster and a meeting in progress, and shows no progress.
        if (LiveMeetManager.getInst().getMyRoster() != null) {
            if (LiveMeetManager.getInst().isMeetInProgress()) {
                LiveMeetManager.getInst().muteAll(new MuteParticipantCallback(this));
            }
        }
    }

    @Override
    public void sameUserWithHost(SessionRoster other) {
        if (other == null || myRoster == null) {
            return;
        }
        // When the other roster is the local user, the footer is updated to false directly.
        // Otherwise the comparison with myRoster runs asynchronously.
        if (other.isMyself()) {
            if (view != null) {
                view.updateFooterView(false);
            }
        } else {
            LiveMeetManager.getInst().IsSameUser(other, myRoster, new ParticipantFooterCallback(this));
        }
    }

    @Override
    public void sameUserWithHost() {
        // Uses the host roster captured in onViewCreate; if none was found, the call returns
        // early.
        sameUserWithHost(hostRoster);
    }

    @Override
    public void onApproved(SessionRoster participant) {
        if (view != null) {
            view.showProgress();
        }
        if (interactor != null) {
            // The approval is only sent while the interactor exists.
            interactor.setRoomUserStatus(participant, Constants.WaitingStatus.approved, new HideProgressCallback4(this));
        }
    }

    @Override
    public void onDenied(SessionRoster participant) {
        if (interactor != null) {
            // A denial shows no progress and ignores the outcome.
            interactor.setRoomUserStatus(participant, Constants.WaitingStatus.denied, new VoidCallback2());
        }
    }

    @Override
    public void onRemoveParticipant(SessionRoster participant) {
        // The removal shows no progress and ignores the outcome.
        LiveMeetManager.getInst().expelUser(participant, new VoidCallback2());
    }

    @Override
    public void reInvite(SessionRoster participant) {
        if (participant == null) {
            Log.w("am0", "reInvite(), <roster> cannot be null!");
            return;
        }
        String email = participant.getEmail();
        String userID = participant.getParticipantId();
        String identityID = participant.getIdentifyId();
        ArrayList<String> emails = new ArrayList<>();
        ArrayList<String> userIDs = new ArrayList<>();
        ArrayList<String> teamIDs = new ArrayList<>();
        ArrayList<String> identityIDs = new ArrayList<>();
        // A person roster contributes one identifier: the first of email, identity id and user id
        // for which StringChecks.isEmpty is false. A team roster contributes only its team id.
        if (!participant.isTeamRoster()) {
            if (!app.text.StringChecks.isEmpty(email)) {
                emails.add(email);
            } else if (!app.text.StringChecks.isEmpty(identityID)) {
                identityIDs.add(identityID);
            } else if (!app.text.StringChecks.isEmpty(userID)) {
                userIDs.add(userID);
            }
        } else {
            final UserTeam userTeam = participant.getTeam();
            if (userTeam != null && !app.text.StringChecks.isEmpty(userTeam.getTeamId())) {
                teamIDs.add(userTeam.getTeamId());
            }
        }
        // For example, a team roster with no team or an empty team id leaves every list empty.
        // Nothing is then sent and only a warning is logged.
        if (emails.size() > 0 || userIDs.size() > 0 || teamIDs.size() > 0 || identityIDs.size() > 0) {
            LiveMeetManager.getInst().invite(emails, userIDs, identityIDs, teamIDs, null, null, new InviteCallback(this));
        } else {
            Log.w("am0", "reInvite(), invalid parameters!");
        }
    }

    @Override
    public void setPresenterTo(SessionRoster participant) {
        LiveMeetManager.getInst().setPresenterTo(participant);
    }

    @Override
    public void reclaimHost() {
        LiveMeetManager.getInst().reclaimHost(new ProgressHideCallback(this));
    }

    @Override
    public void setHostTo(SessionRoster participant) {
        LiveMeetManager.getInst().setHostTo(participant);
    }

    @Override
    public void muteMyself() {
        Log.i("am0", "muteMyself()");
        if (LiveMeetManager.getInst().getVoipProvider() != null) {
            // No callback and no progress, unlike mute() on the local user.
            LiveMeetManager.getInst().getVoipProvider().muteSelf(null);
        }
    }

    @Override
    public void unmuteMyself() {
        // The provider is cast to AudioProviderImpl to reach unmuteSelf.
        final AudioProviderImpl voipProvider = (AudioProviderImpl) LiveMeetManager.getInst().getVoipProvider();
        if (voipProvider != null) {
            if (view != null) {
                view.showProgress();
            }
            voipProvider.unmuteSelf(new SessionProgressCallback(this));
        }
    }

    @Override
    public void leaveVoip() {
        if (view != null) {
            view.showProgress();
        }
        // Progress is shown before leaving audio, and HideProgressCallback7 receives this
        // presenter.
        LiveMeetManager.getInst().leaveAudio(new HideProgressCallback7(this));
    }
}

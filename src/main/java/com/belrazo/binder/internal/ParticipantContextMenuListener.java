/*
 * Builds the long-press context menu for a tile in the meeting participant grid. It first derives,
 * from my own roster and the target roster, whether any action could apply, and adds nothing if
 * none can. The items actually added are then chosen by separate checks on my host and presenter
 * role and on the target's voice, presence and invite state. Each item uses the group and id
 * constants below.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.participant.ParticipantGridFragment;

public final class ParticipantContextMenuListener implements View.OnCreateContextMenuListener {

    // context menu group and item ids
    private static final int MENU_GROUP = 13;
    private static final int MENU_MUTE = 0;
    private static final int MENU_BE_PRESENTER = 1;
    private static final int MENU_MUTE_ALL = 2;
    private static final int MENU_LEAVE_AUDIO = 3;
    private static final int MENU_UNMUTE = 5;
    private static final int MENU_INVITE_AGAIN = 6;
    private static final int MENU_BE_HOST = 7;
    private static final int MENU_DELETE_FROM_PERSONAL = 8;
    private static final int MENU_JOIN_VOIP = 9;
    private static final int MENU_JOIN_PSTN = 10;

    public final ParticipantGridFragment fragment;
    public final GridView grid;

    public ParticipantContextMenuListener(ParticipantGridFragment fragment, GridView grid) {
        this.fragment = fragment;
        this.grid = grid;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Without a grid nothing is built; menuInfo is cast to adapter menu info to find the
        // pressed grid position.
        if (grid != null) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            SessionRoster member = (SessionRoster) grid.getItemAtPosition(info.position);
            // The invite tile and empty positions get no menu.
            if (member == null || member == RosterAdapter.inviteItem) {
                return;
            }
            SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
            // If my own roster is unknown no menu is built.
            if (myRoster != null) {
                boolean myselfHostOrPresenter = myRoster.isHost() || myRoster.isPresenter();
                boolean targetIsMyself = member.isMyself();
                boolean myselfInternetVoice = myRoster.isInVoipChannel() && targetIsMyself;

                boolean canBeHost = false;
                boolean canBePresenter = false;
                boolean canMute = false;

                boolean canLeaveVoice = false;
                boolean canJoinVoice = false;
                boolean myselfJoinVoice = false;

                if (myselfHostOrPresenter) {
                    if (myRoster.isHost()) {
                        canBeHost = !member.isHost();
                    }
                    canBePresenter = !member.isPresenter();
                    canMute = member.isInVoipChannel() && !member.isVoipMuted() && !targetIsMyself && myRoster.isInVoipChannel();
                    canLeaveVoice = myRoster.isInVoipChannel();
                }
                //leave audio for myself,
                if (targetIsMyself) {
                    myselfJoinVoice = myRoster.isInVoipChannel();
                    canJoinVoice = !myRoster.isInVoipChannel();
                }

                boolean resend = false;
                // An offline target loses every capability except resend and myselfInternetVoice;
                // resend is set only when the invite got no response or the person left.
                if (!member.isRosterOnline()) {
                    if (member.getInvitedState() == SessionRoster.InviteState.NO_RESPONSE || member.getInvitedState() == SessionRoster.InviteState.LEFT) {
                        resend = true;
                    }
                    //reset flag
                    canJoinVoice = false;
                    canLeaveVoice = false;
                    myselfJoinVoice = false;
                    canBeHost = false;
                    canBePresenter = false;
                    canMute = false;
                }

                // at least one menu item is available
                if (canBeHost || canBePresenter || canMute || myselfInternetVoice || canLeaveVoice || myselfJoinVoice || canJoinVoice || resend) {
                    SessionRoster.InviteState state = member.getInvitedState();
                    // The session controller is looked up by name; when it or its config is
                    // missing, Invite again is still offered.
                    com.belrazo.sdk.meet.impl.MeetSessionControllerImpl meetSession =
                            (com.belrazo.sdk.meet.impl.MeetSessionControllerImpl) MeetObjects.getMeetObject(
                                    com.belrazo.sdk.common.impl.ActionListenerManager.getInstance(), "MeetSessionController");
                    com.belrazo.sdk.meet.controller.MeetSessionConfig sessionConfig =
                            meetSession != null ? meetSession.getMeetSessionConfig() : null;
                    if (!member.isRosterOnline() && (state == SessionRoster.InviteState.NO_RESPONSE || state == SessionRoster.InviteState.LEFT)
                            && (sessionConfig == null || sessionConfig.isInviteParticipantEnabled())) {
                        menu.add(MENU_GROUP, MENU_INVITE_AGAIN, 0, R.string.Invite_again);
                    }

                    // Roles are read again from LiveMeetManager here rather than from myRoster.
                    boolean mySelfHost = LiveMeetManager.getInst().isHost();
                    boolean mySelfPresenter = LiveMeetManager.getInst().isPresenter();

                    // Attendees only get entries on their own tile. While in VoIP: mute, or unmute
                    // when the feature allows, plus Leave Audio. In neither VoIP nor telephony:
                    // the enabled join options.
                    if (!mySelfHost && !mySelfPresenter) {
                        //attendee can mute himself
                        if (member.isMyself()) {
                            if (member.isInVoipChannel()) {
                                if (member.isVoipMuted()) {
                                    if (MXUIFeatureConfig.hasUnmuteForAttendee()) {
                                        menu.add(MENU_GROUP, MENU_UNMUTE, 0, R.string.Unmute);
                                    }
                                } else {
                                    menu.add(MENU_GROUP, MENU_MUTE, 0, R.string.Mute);
                                }
                                //leave audio
                                menu.add(MENU_GROUP, MENU_LEAVE_AUDIO, 0, R.string.Leave_Audio);
                            } else if (!member.isInTelephonyChannel()) {
                                if (MXUIFeatureConfig.hasVOIP()) {
                                    menu.add(MENU_GROUP, MENU_JOIN_VOIP, 0, R.string.Call_using_Internet_Audio);
                                }
                                if (MXUIFeatureConfig.hasTelephony()) {
                                    //dial in
                                    menu.add(MENU_GROUP, MENU_JOIN_PSTN, 0, R.string.Dial_in);
                                }
                            }
                        }
                    } else if (member.isRosterOnline()) {
                        // Hosts and presenters act on online members only; make host needs me as
                        // host, a non-host target and the enable_make_host flag.
                        if (mySelfHost && !member.isHost() && Flaggr.getInstance().isEnabled(R.bool.enable_make_host)) {
                            menu.add(MENU_GROUP, MENU_BE_HOST, 0, R.string.make_host);
                        }
                        if (!member.isPresenter()) {
                            menu.add(MENU_GROUP, MENU_BE_PRESENTER, 0, R.string.Make_Presenter);
                        }
                        // Remove is offered only to a host in a personal room.
                        if (mySelfHost && LiveMeetManager.getInst().getBinderObject().isPersonalRoom()) {
                            menu.add(MENU_GROUP, MENU_DELETE_FROM_PERSONAL, 0, R.string.Remove);
                        }

                        // MUTE
                        if (member.isInVoipChannel() && !member.isVoipMuted()) {
                            menu.add(MENU_GROUP, MENU_MUTE, 0, R.string.Mute);
                        }
                        // MUTE ALL
                        if (LiveMeetManager.getInst().getMyRoster() != null) {
                            menu.add(MENU_GROUP, MENU_MUTE_ALL, 0, R.string.Mute_All);
                        }
                        //UNMUTE
                        if (member.isMyself()) {
                            if (member.isInVoipChannel()) {
                                if (member.isVoipMuted()) {
                                    menu.add(MENU_GROUP, MENU_UNMUTE, 0, R.string.Unmute);
                                }
                                //leave audio
                                menu.add(MENU_GROUP, MENU_LEAVE_AUDIO, 0, R.string.Leave_Audio);
                            } else if (!member.isInTelephonyChannel()){
                                if (MXUIFeatureConfig.hasVOIP()) {
                                    menu.add(MENU_GROUP, MENU_JOIN_VOIP, 0, R.string.Call_using_Internet_Audio);
                                }
                                if (MXUIFeatureConfig.hasTelephony()) {
                                    //dial in
                                    menu.add(MENU_GROUP, MENU_JOIN_PSTN, 0, R.string.Dial_in);
                                }
                            }
                        } else {
                            // Unmuting another member depends on the feature switch for my role.
                            // For example, a host viewing a muted online attendee, with host
                            // unmute enabled, sees Unmute and Mute All but not Mute.
                            if (((mySelfHost && MXUIFeatureConfig.hasUnMuteAttendeeForHost()) || (mySelfPresenter && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter()))
                                    && member.isVoipMuted()) {
                                menu.add(MENU_GROUP, MENU_UNMUTE, 0, R.string.Unmute);
                            }
                        }

                    }
                }
            }
        }
    }

}

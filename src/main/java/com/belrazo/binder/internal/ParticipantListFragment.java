/*
 * Shows the live meeting's participants in a RecyclerView and turns long presses or row clicks
 * into a per-participant context menu. The menu's actions go to the presenter, to LiveMeetManager
 * or to callbacks supplied by the host app. onCreate makes the ParticipantPresenterImpl and
 * registers it on the EventBus. onViewCreated builds the ParticipantAdapter and registers the list
 * for context menus, and only then hands the fragment to the presenter, which pushes roster
 * changes back through the ParticipantView callbacks. Those callbacks edit the adapter's roster
 * list, taking the adapter's lock for removals, then set its dirty flag and redraw. onDestroy
 * nulls the adapter and presenter, so every callback that checks them does nothing afterwards.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.SessionRoster.InviteState;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.binder.ui.meet.participant.meetingroom.GroupedRecyclerViewAdapter$OnChildClickListener;
import com.belrazo.binder.ui.meet.participant.meetingroom.MeetRoomParticipantAdapter$WaitingUserUpdateListener;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParticipantListFragment extends MXFragment implements ParticipantView, GroupedRecyclerViewAdapter$OnChildClickListener, SimpleBarConfigurationFactory, View.OnClickListener, MeetRoomParticipantAdapter$WaitingUserUpdateListener {
    private static final String TAG = "gb0";
    /**
     * Created in onCreate and set to null in onDestroy. Menu handlers and approval callbacks check
     * it for null before acting.
     */
    public ParticipantPresenterImpl presenter;
    /**
     * Exists only between onViewCreated and onDestroy. Every roster callback does nothing while it
     * is null, so updates that arrive outside that window are dropped.
     */
    public ParticipantAdapter adapter;

    public RecyclerView participantView;

    /**
     * Builds the menu in two passes. The can* flags only decide whether any item is offered at
     * all. A second set of checks, using LiveMeetManager's own host and presenter state, then
     * picks the actual items. No menu is built for the invite row, for rows whose waiting status
     * is pending, or when the local roster is unknown.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        // The cast assumes the registered list supplies a ListContextMenuInfo that carries the row
        // position.
        ListContextMenuInfo listContextMenuInfo = (ListContextMenuInfo) contextMenuInfo;
        SessionRoster roster = this.adapter.getSessionRoster(listContextMenuInfo.position);
        if (roster != null && roster != RosterAdapter.inviteItem) {
            if (roster.getWaitingStatus() != Constants.WaitingStatus.pending) {
                boolean canMuteAll;
                SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
                if (myRoster != null) {
                    boolean isHost = myRoster.isHost();
                    boolean isPresenter = myRoster.isPresenter();
                    boolean isMyself = roster.isMyself();
                    // True only on the local user's own row while that user is in VoIP. It keeps
                    // the gate below open even when every other flag is false.
                    boolean isSelfInVoip = myRoster.isInVoipChannel() && isMyself;
                    boolean canMakeHost;
                    boolean canMakePresenter;
                    boolean canMute;
                    // Only a host or presenter gets moderation flags. Make host needs the local
                    // user to be host and the target not to be host. Mute needs both sides in
                    // VoIP, with the target unmuted and not the local user.
                    if (isHost || isPresenter) {
                        canMakeHost = (!isHost || roster.isHost()) ? false : true;
                        canMakePresenter = !roster.isPresenter();
                        if (!roster.isInVoipChannel() || roster.isVoipMuted() || isMyself || !myRoster.isInVoipChannel()) {
                            canMute = false;
                        } else {
                            canMute = true;
                        }
                        canMuteAll = myRoster.isInVoipChannel();
                    } else {
                        canMakeHost = false;
                        canMakePresenter = false;
                        canMute = false;
                        canMuteAll = false;
                    }
                    // Leave and join audio apply only to the local user's own row, and which one
                    // applies depends on whether that user is already in VoIP.
                    boolean canLeaveAudio = !isMyself || !myRoster.isInVoipChannel() ? false : true;
                    boolean canJoinAudio = !isMyself || myRoster.isInVoipChannel() ? false : true;
                    boolean canInviteAgain = false;
                    // An offline roster can only be invited again
                    if (!roster.isRosterOnline()) {
                        if (roster.getInvitedState() == InviteState.NO_RESPONSE || roster.getInvitedState() == InviteState.LEFT) {
                            canInviteAgain = true;
                        }
                        // After this, canInviteAgain and isSelfInVoip are the only flags that can
                        // still open the gate for an offline row.
                        canJoinAudio = false;
                        canMakeHost = false;
                        canMakePresenter = false;
                        canMute = false;
                        canMuteAll = false;
                        canLeaveAudio = false;
                    }
                    // Example: an attendee long-pressing another online participant has every flag
                    // false, so no items are added. The same attendee on their own row while in
                    // VoIP has canLeaveAudio true, passes this gate and reaches the attendee
                    // branch below.
                    if (canMakeHost || canMakePresenter || canMute || isSelfInVoip || canMuteAll || canLeaveAudio || canJoinAudio || canInviteAgain) {
                        InviteState invitedState = roster.getInvitedState();
                        // Because this check comes before the role branch, re-invite is offered
                        // for such offline rows whatever the local user's role.
                        if (!roster.isRosterOnline() && (invitedState == InviteState.NO_RESPONSE || invitedState == InviteState.LEFT)) {
                            contextMenu.add(13, 6, 0, R.string.Invite_again);
                        }
                        // The role is read again from LiveMeetManager rather than from myRoster,
                        // and the items below depend on these values.
                        boolean isHost2 = LiveMeetManager.getInst().isHost();
                        boolean isPresenter2 = LiveMeetManager.getInst().isPresenter();
                        if (isHost2 || isPresenter2) {
                            // Hosts and presenters get no further items for offline rows.
                            if (roster.isRosterOnline()) {
                                // Make host also needs the enable_make_host switch from Flaggr, so
                                // a true canMakeHost does not guarantee this item.
                                if (isHost2 && !roster.isHost() && Flaggr.getInstance().isEnabled(R.bool.enable_make_host)) {
                                    contextMenu.add(13, 7, 0, R.string.make_host);
                                }
                                if (!roster.isPresenter()) {
                                    contextMenu.add(13, 1, 0, R.string.Make_Presenter);
                                }
                                // Remove is offered only to a host, and only in a personal room.
                                if (isHost2 && LiveMeetManager.getInst().getBinderObject().isPersonalRoom()) {
                                    contextMenu.add(13, 8, 0, R.string.Remove);
                                }
                                // Mute all is added for any online row once the local roster
                                // exists, unlike canMuteAll, which also required the local user to
                                // be in VoIP.
                                if (LiveMeetManager.getInst().getMyRoster() != null) {
                                    contextMenu.add(13, 2, 0, R.string.Mute_All);
                                }
                                if (roster.isInVoipChannel() && !roster.isVoipMuted()) {
                                    contextMenu.add(13, 0, 0, R.string.Mute);
                                }
                                // On their own row, a host or presenter gets unmute when muted and
                                // leave audio while in VoIP. When they are in neither VoIP nor
                                // telephony, they get the join options that the feature config
                                // enables.
                                if (roster.isMyself()) {
                                    if (roster.isInVoipChannel()) {
                                        if (roster.isVoipMuted()) {
                                            contextMenu.add(13, 5, 0, R.string.Unmute);
                                        }
                                        contextMenu.add(13, 3, 0, R.string.Leave_Audio);
                                    } else if (!roster.isInTelephonyChannel()) {
                                        if (MXUIFeatureConfig.hasVOIP()) {
                                            contextMenu.add(13, 9, 0, R.string.Call_using_Internet_Audio);
                                        }
                                        if (MXUIFeatureConfig.hasTelephony()) {
                                            contextMenu.add(13, 10, 0, R.string.Dial_in);
                                        }
                                    }
                                } else if (((isHost2 && MXUIFeatureConfig.hasUnMuteAttendeeForHost()) || (isPresenter2 && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter())) && roster.isVoipMuted()) {
                                    // For another user's row, unmute needs the target to be muted
                                    // and the feature switch matching the local role:
                                    // hasUnMuteAttendeeForHost for a host,
                                    // hasUnMuteAttendeeForPresenter for a presenter.
                                    contextMenu.add(13, 5, 0, R.string.Unmute);
                                }
                            }
                        } else if (roster.isMyself()) {
                            // An attendee only ever gets items on their own row. While in VoIP
                            // these are mute, or unmute if hasUnmuteForAttendee allows it, plus
                            // leave audio; otherwise they are the join options.
                            if (roster.isInVoipChannel()) {
                                if (roster.isVoipMuted()) {
                                    if (MXUIFeatureConfig.hasUnmuteForAttendee()) {
                                        contextMenu.add(13, 5, 0, R.string.Unmute);
                                    }
                                } else {
                                    contextMenu.add(13, 0, 0, R.string.Mute);
                                }
                                contextMenu.add(13, 3, 0, R.string.Leave_Audio);
                            } else if (!roster.isInTelephonyChannel()) {
                                if (MXUIFeatureConfig.hasVOIP()) {
                                    contextMenu.add(13, 9, 0, R.string.Call_using_Internet_Audio);
                                }
                                if (MXUIFeatureConfig.hasTelephony()) {
                                    contextMenu.add(13, 10, 0, R.string.Dial_in);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only group 13, the group used by onCreateContextMenu, and passes other groups to the
     * superclass. Every action except removal first logs a user action through postMeetLog. Each
     * handled case returns true, even when the presenter is null and nothing was done.
     */
    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        if (menuItem.getGroupId() != 13) {
            return super.onContextItemSelected(menuItem);
        }
        // The roster is looked up by position when the item is selected, not when the menu was
        // built.
        ListContextMenuInfo listContextMenuInfo = (ListContextMenuInfo) menuItem.getMenuInfo();
        switch (menuItem.getItemId()) {
            case 0:
                LiveMeetManager.postMeetLog("[UserAction]onMute of ParticipantFragment");
                SessionRoster sessionRoster = this.adapter.getSessionRoster(listContextMenuInfo.position);
                if (this.presenter != null) {
                    // Muting oneself goes through muteMyself instead of the per-roster mute.
                    boolean isMyself = sessionRoster.isMyself();
                    ParticipantPresenterImpl participantPresenterImpl = this.presenter;
                    if (isMyself) {
                        participantPresenterImpl.muteMyself();
                    } else {
                        participantPresenterImpl.mute(sessionRoster);
                    }
                }
                return true;
            case 1:
                LiveMeetManager.postMeetLog("[UserAction]onMakePresenter of ParticipantFragment");
                SessionRoster sessionRoster2 = this.adapter.getSessionRoster(listContextMenuInfo.position);
                if (this.presenter != null) {
                    // The presenter null check only gates this call; the role change itself goes
                    // through LiveMeetManager.
                    LiveMeetManager.getInst().setPresenterTo(sessionRoster2);
                }
                return true;
            case 2:
                LiveMeetManager.postMeetLog("[UserAction]onMuteAllButtonPressed of ParticipantFragment");
                ParticipantPresenterImpl participantPresenterImpl2 = this.presenter;
                if (participantPresenterImpl2 != null) {
                    participantPresenterImpl2.muteAll();
                }
                return true;
            case 3:
                LiveMeetManager.postMeetLog("[UserAction]onLeaveVoip of ParticipantFragment");
                ParticipantPresenterImpl participantPresenterImpl3 = this.presenter;
                if (participantPresenterImpl3 != null) {
                    participantPresenterImpl3.leaveVoip();
                }
                return true;
            case 5:
                LiveMeetManager.postMeetLog("[UserAction]onUnmute of ParticipantFragment");
                SessionRoster sessionRoster3 = this.adapter.getSessionRoster(listContextMenuInfo.position);
                SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
                if (this.presenter != null) {
                    if (sessionRoster3.isMyself()) {
                        this.presenter.unmuteMyself();
                    } else if ((myRoster.isHost() && MXUIFeatureConfig.hasUnMuteAttendeeForHost()) || (myRoster.isPresenter() && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter())) {
                        this.presenter.unmute(sessionRoster3);
                    }
                }
                return true;
            case 6:
                LiveMeetManager.postMeetLog("[UserAction]onInviteAgain of ParticipantFragment");
                SessionRoster sessionRoster4 = this.adapter.getSessionRoster(listContextMenuInfo.position);
                // If a re-invite callback is registered, it receives the meet id, the meet URL and
                // a bundle holding the target's org id under KEY_ORG_ID and identify id under
                // KEY_UNIQUE_ID. Otherwise the presenter re-invites directly.
                if (MXUICustomizer.getReInviteToMeetCallback() != null) {
                    String meetUrl = LiveMeetManager.getInst().getMeetUrl();
                    String meetId = LiveMeetManager.getInst().getMeetId();
                    String orgId = sessionRoster4.getOrgId();
                    String identifyId = sessionRoster4.getIdentifyId();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ORG_ID", orgId);
                    bundle.putString("KEY_UNIQUE_ID", identifyId);
                    MXUICustomizer.getReInviteToMeetCallback().onInviteToMeet(meetId, meetUrl, bundle);
                    Log.i(TAG, "Reinvite to meet: meetId = {}, meetUrl = {}, orgId = {}, uniqueId = {}", meetId, meetUrl, orgId, identifyId);
                } else {
                    ParticipantPresenterImpl participantPresenterImpl4 = this.presenter;
                    if (participantPresenterImpl4 != null) {
                        participantPresenterImpl4.reInvite(sessionRoster4);
                    }
                }
                return true;
            case 7:
                LiveMeetManager.postMeetLog("[UserAction]onMakeHost of ParticipantFragment");
                SessionRoster sessionRoster5 = this.adapter.getSessionRoster(listContextMenuInfo.position);
                // Unlike the other cases, make host checks the looked-up roster for null rather
                // than the presenter.
                if (sessionRoster5 != null) {
                    LiveMeetManager.getInst().setHostTo(sessionRoster5);
                }
                return true;
            case 8:
                SessionRoster sessionRoster6 = this.adapter.getSessionRoster(listContextMenuInfo.position);
                if (this.presenter != null) {
                    // LiveMeetManager reports the outcome of the removal to the
                    // RemoveParticipantCallback.
                    LiveMeetManager.getInst().expelUser(sessionRoster6, new RemoveParticipantCallback());
                }
                return true;
            case 9:
                LiveMeetManager.postMeetLog("[UserAction]onParticipantFragment: MENU_ID_CALL_USING_VOIP");
                // Joining by internet audio posts an event on the EventBus instead of calling the
                // presenter, and the dial-in case below does the same with its own code.
                EventBus.registry.post(new PositionImpl(4097));
                return true;
            case 10:
                LiveMeetManager.postMeetLog("[UserAction]onParticipantFragment: MENU_ID_DIAL_IN");
                EventBus.registry.post(new PositionImpl(4098));
                return true;
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    /**
     * The list is unused. The adapter's dirty flag is set and every row is redrawn to show the new
     * audio state.
     */
    @Override
    public final void notifyAudioQualityUpdated(List list) {
        if (this.adapter != null) {
            this.adapter.dirty = true;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Room user lists are applied only when the local user is host; for anyone else, these room
     * callbacks do nothing.
     */
    @Override
    public final void setRoomUsers(List list) {
        if (LiveMeetManager.getInst().isHost() && this.adapter != null) {
            this.adapter.addRosters(list);
        }
    }

    @Override
    public final void onPresenterChanged() {
        if (this.adapter != null) {
            this.adapter.dirty = true;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRoomUsersCreated(List list) {
        if (LiveMeetManager.getInst().isHost() && this.adapter != null) {
            this.adapter.addRosters(list);
        }
    }

    @Override
    public final void onRoomUsersUpdate(List list) {
        // The update list is ignored and the adapter simply refreshes.
        if (LiveMeetManager.getInst().isHost() && this.adapter != null) {
            this.adapter.refresh();
        }
    }

    /**
     * Removes every roster whose id equals a deleted one, duplicates included, because the inner
     * loop does not stop at the first match. All of this runs under the adapter's lock, and the
     * edited list is then passed back through setRosters before the redraw.
     */
    @Override
    public final void onRoomUsersDeleted(List list) {
        if (LiveMeetManager.getInst().isHost() && list != null && this.adapter != null) {
            ParticipantAdapter participantListAdapter = this.adapter;
            synchronized (participantListAdapter.lock) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    SessionRoster deletedRoster = (SessionRoster) iterator.next();
                    Iterator rosterIterator = participantListAdapter.rosters.iterator();
                    while (rosterIterator.hasNext()) {
                        if (((SessionRoster) rosterIterator.next()).getId().equals(deletedRoster.getId())) {
                            rosterIterator.remove();
                        }
                    }
                }
                participantListAdapter.setRosters(participantListAdapter.rosters);
                participantListAdapter.dirty = true;
                participantListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks for an existing row by SSRC with a linear scan that skips null entries. A match only
     * triggers a refresh; otherwise the roster is added. Example: with SSRC 42 already listed, an
     * update for 42 refreshes and no second row appears, while an update for 43 adds a row.
     */
    @Override
    public final void onUserRosterUpdated(SessionRoster sessionRoster) {
        if (sessionRoster == null) {
            Log.w(TAG, "onUserRosterUpdated(), roster is null");
        } else if (this.adapter != null) {
            long ssrc = sessionRoster.getSsrc();
            SessionRoster existing = null;
            int size = this.adapter.rosters.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                SessionRoster candidate = this.adapter.rosters.get(i);
                if (candidate != null && ssrc == candidate.getSsrc()) {
                    existing = candidate;
                    break;
                }
                i++;
            }
            ParticipantAdapter participantListAdapter = this.adapter;
            if (existing == null) {
                participantListAdapter.addRoster(sessionRoster);
            } else {
                participantListAdapter.refresh();
            }
        }
    }

    /**
     * This view ignores footer visibility.
     */
    @Override
    public final void updateFooterView(boolean visible) {
    }

    @Override
    public final void onUserRosterEnter(SessionRoster sessionRoster) {
        if (sessionRoster == null) {
            Log.w(TAG, "onUserRosterEnter(), roster is null");
        } else if (this.adapter != null) {
            this.adapter.addRoster(sessionRoster);
        }
    }

    /**
     * Matches by participant id, not by the roster id used in onRoomUsersDeleted. Removal and
     * redraw run under the adapter's lock in the same way.
     */
    @Override
    public final void onUserRosterLeft(SessionRoster sessionRoster) {
        if (sessionRoster != null && this.adapter != null) {
            ParticipantAdapter participantListAdapter = this.adapter;
            synchronized (participantListAdapter.lock) {
                Iterator iterator = participantListAdapter.rosters.iterator();
                while (iterator.hasNext()) {
                    if (((SessionRoster) iterator.next()).getParticipantId().equals(sessionRoster.getParticipantId())) {
                        iterator.remove();
                    }
                }
                participantListAdapter.setRosters(participantListAdapter.rosters);
                participantListAdapter.dirty = true;
                participantListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Deny and approve only forward the waiting-room decision to the presenter, and are dropped
     * once it is null.
     */
    @Override
    public final void onDenied(final SessionRoster sessionRoster) {
        if (this.presenter != null) {
            this.presenter.onDenied(sessionRoster);
        }
    }

    @Override
    public final void onApproved(final SessionRoster sessionRoster) {
        if (this.presenter != null) {
            this.presenter.onApproved(sessionRoster);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter exists and is on the EventBus before the view does; it gets the fragment
        // only in onViewCreated.
        this.presenter = new ParticipantPresenterImpl();
        EventBus.register(this.presenter);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mRootView = layoutInflater.inflate(R.layout.fragment_meet_room_participant_list, viewGroup, false);
        return this.mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.participantView = (RecyclerView) this.mRootView.findViewById(R.IdResources.participant_list);
        this.participantView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ParticipantAdapter(getActivity());
        this.adapter.sectionHandler = this;
        this.adapter.listener = this;
        this.participantView.setAdapter(this.adapter);
        // This lets showContextMenuForChild in onChildClick reach onCreateContextMenu here.
        registerForContextMenu(this.participantView);
        // The presenter is attached last so that the adapter is in place when it starts pushing
        // rosters; any earlier callback would be dropped by the adapter null checks.
        if (this.presenter != null) {
            this.presenter.onViewCreate(this);
        }
    }

    @Override
    public final void setListItems(List list) {
        ArrayList arrayList = new ArrayList();
        // Every participant must be a SessionRoster, or the cast throws.
        for (Participant participant : (List<Participant>) list) {
            arrayList.add((SessionRoster) participant);
        }
        if (this.adapter != null) {
            this.adapter.setRosters(arrayList);
            ParticipantAdapter participantListAdapter = this.adapter;
            // Insert the structures of all groups at the front and notify the inserted range
            int groupCount = participantListAdapter.getSectionCount();
            ArrayList structures = new ArrayList();
            for (int i = 0; i < groupCount; i++) {
                structures.add(new ViewStateFlags(participantListAdapter.isHeaderEnabled(i), false, participantListAdapter.getSectionItemCount(i)));
            }
            // groupPosition is 0 on both branches. When sections was empty, its size after
            // appending equals structures.size(); for example, appending 3 structures gives 3 - 3
            // = 0.
            int groupPosition;
            if (participantListAdapter.sections.size() > 0) {
                participantListAdapter.sections.addAll(0, structures);
                groupPosition = 0;
            } else {
                participantListAdapter.sections.addAll(structures);
                groupPosition = participantListAdapter.sections.size() - structures.size();
            }
            // The new groups' rows are reported as inserted at start and every later position as
            // changed. When the groups hold no rows, nothing is reported.
            int start = participantListAdapter.countItemsInRange(0, groupPosition);
            int count = participantListAdapter.countItemsInRange(groupPosition, groupCount);
            if (count > 0) {
                participantListAdapter.notifyItemRangeInserted(start, count);
                participantListAdapter.notifyItemRangeChanged(count + start, participantListAdapter.getItemCount() - start);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Images are recycled before the adapter reference is dropped.
        ImageRecycler.recycleAdapterView(this.adapter);
        this.adapter = null;
        if (this.presenter != null) {
            this.presenter.cleanup();
            this.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onChildClick(SectionedRecyclerAdapter groupItem, ChildItem childItem, int groupPosition, int childPosition, View view) {
        if (this.participantView != null) {
            // A click on a row opens the same context menu as a long press, built for that row's
            // view.
            this.participantView.showContextMenuForChild(view);
        }
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean flag) {
        // The flag is ignored, and a new bar configuration is returned on each call.
        return new ParticipantsBarConfiguration();
    }

    @Override
    public final void showInviteSuccess() {
        UIDevice.showShortToast(getContext(), R.string.Invitation_has_been_sent);
    }

    @Override
    public final void showAlert(int resId) {
        MXAlertDialog.showAlert(getContext(), getString(resId), null);
    }

    @Override
    public final void showToastMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The left button closes the adaptive UI and the right button starts an invite. If the
     * MeetSessionController registered for this meet id has an invite listener, that listener
     * handles the invite with null arguments; otherwise the built-in invite screen opens.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.IdResources.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.IdResources.btn_right_text == view.getId()) {
            LiveMeetManager.getInst().getMeetUrl();
            MeetSessionControllerImpl meetSessionControllerImpl = (MeetSessionControllerImpl) ActionListenerManager.getInstance().getObject(LiveMeetManager.getInst().getMeetId(), "MeetSessionController");
            if (meetSessionControllerImpl == null || meetSessionControllerImpl.getInviteMemberActionListener() == null) {
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), bundles.BundleFactory.createBundle(5, "invite_type"));
                return;
            }
            meetSessionControllerImpl.getInviteMemberActionListener().onAction(null, null);
        }
    }
}

/*
 * Shows the meet's participant list and, for the host, a dialog of attendees waiting to be
 * admitted. onCreate builds a presenter and registers it on EventBus, and onViewCreated builds the
 * adapter and hands the fragment to the presenter as its view. The presenter then calls back
 * through the ParticipantView methods to add, remove and re-sort roster rows, and to feed the
 * shared waitingRosters list. Every change to that list re-runs showKnockDialog, which builds,
 * shows, refreshes or dismisses the single tracked knockDialog. Tapping a row opens its context
 * menu, and the chosen item is routed to the presenter or to LiveMeetManager.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.participant.ParticipantView;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ParticipantFragment extends MXFragment implements ParticipantView, SimpleBarConfigurationFactory, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Bound to android.R.id.list in onViewCreated, so the inflated layout must contain a view with
     * that id that is an AbsListView.
     */
    public AbsListView listView;

    /**
     * Created in onViewCreated and nulled in onDestroy. Callbacks that may arrive outside that
     * window check it for null first. It is cast to RosterAdapter for sorting.
     */
    public BaseRosterAdapter adapter;

    /**
     * Stays null when no MeetSessionController object is found in onCreate.
     */
    public MeetSessionConfig meetSessionConfig;

    /**
     * Lives from onCreate to onDestroy. Click and menu handlers check it for null, because it is
     * cleared on destroy.
     */
    public ParticipantPresenterImpl presenter;

    /** Attendees still waiting for the host's approval to join. */
    public final ArrayList<SessionRoster> waitingRosters = new ArrayList<>();

    /**
     * The one dialog this fragment tracks. It is replaced by a new instance whenever it is not
     * visible, and cleared only when the waiting list empties while it is visible.
     */
    public KnockInMeetDialogFragment knockDialog;

    /**
     * Called once per view creation in onViewCreated; the result becomes the adapter field.
     */
    public abstract RosterAdapter createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new ParticipantPresenterImpl();
        // The presenter is registered before any view exists. It gets its view only later, in
        // onViewCreated.
        EventBus.register(this.presenter);
        // The controller is looked up by name and cast. The lookup must return that implementation
        // or null, and on null the config is left unset.
        MeetSessionControllerImpl impl = (MeetSessionControllerImpl) MeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (impl != null) {
            this.meetSessionConfig = impl.getMeetSessionConfig();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adapter = createAdapter();
        this.listView = (AbsListView) view.findViewById(android.R.id.list);
        this.listView.setAdapter(this.adapter);
        // Together with the item-click listener, a plain tap and a long press open the same
        // context menu, because onItemClick forwards the tap to showContextMenuForChild.
        this.listView.setOnCreateContextMenuListener(this);
        this.listView.setOnItemClickListener(this);
        if (this.presenter != null) {
            // The presenter is attached only after the adapter and list are wired, so its first
            // callbacks find a live adapter.
            this.presenter.onViewCreate(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapterView.showContextMenuForChild(view);
    }

    @Override
    public void onDestroy() {
        // Images held by the adapter are released before it is dropped. The adapter is then
        // nulled, so late roster callbacks fall through their null checks.
        ImageRecycler.recycleAdapterView(this.adapter);
        this.adapter = null;
        if (this.presenter != null) {
            this.presenter.cleanup();
            this.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (this.presenter != null) {
            // Only the view reference is detached here, so the presenter stays alive for the
            // fragment's remaining life but no longer calls into a destroyed view.
            this.presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setListItems(List list) {
        // A null or empty list leaves the adapter untouched.
        if (list != null && !list.isEmpty()) {
            // Change notifications are suppressed while rows are added one by one, so each add
            // does not trigger its own refresh.
            this.adapter.setNotifyOnChange(false);
            for (Participant participant : (List<Participant>) list) {
                // Each Participant is cast to SessionRoster; an element of any other Participant
                // type would throw ClassCastException.
                this.adapter.add((SessionRoster) participant);
            }
            ((RosterAdapter) this.adapter).sort(RosterAdapter.emptyItem);
            this.adapter.setNotifyOnChange(true);
        }
    }

    @Override
    public final void updateFooterView(boolean haveMoreData) {
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.IdResources.btn_left_text) {
            // The left text button closes the adaptive UI hosting this activity.
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.IdResources.btn_right_image == viewId) {
            showInviteDialog();
        } else if (R.IdResources.btn_mute_all == viewId) {
            LiveMeetManager.postMeetLog("[UserAction]onMuteAllButtonPressed of ParticipantFragment");
            if (this.presenter != null) {
                this.presenter.muteAll();
            }
        } else if (R.IdResources.btn_reclaim_host == viewId) {
            LiveMeetManager.postMeetLog("[UserAction]onReclaimHostPressed of ParticipantFragment");
            if (this.presenter != null) {
                // A reclaim-host request is sent only while a presenter exists. Its result is
                // reported through a callback that wraps that presenter.
                LiveMeetManager.getInst().reclaimHost(new ParticipantApiCallback(this.presenter));
            }
        }
    }

    public final void showInviteDialog() {
        LiveMeetManager.getInst().getMeetUrl();
        String meetId = LiveMeetManager.getInst().getMeetId();
        // The controller is looked up by the current meet id. If it supplies an invite listener,
        // that listener takes over with null arguments; otherwise the built-in invite screen is
        // opened.
        MeetSessionControllerImpl controller = (MeetSessionControllerImpl) ActionListenerManager.getInstance().getObject(meetId, "MeetSessionController");
        if (controller != null && controller.getInviteMemberActionListener() != null) {
            controller.getInviteMemberActionListener().onAction(null, null);
        } else {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), JoinUtil.TextJoiner.createBundle(5, "invite_type"));
        }
    }

    @Override
    public final void onRoomUsersCreated(List rosters) {
        // Only the host tracks waiting attendees. For anyone else, the created rosters are
        // dropped.
        if (LiveMeetManager.getInst().isHost()) {
            // Every created roster is appended without a status or id check, unlike setRoomUsers,
            // which keeps only pending ones. A roster already in the list would be added twice.
            this.waitingRosters.addAll(rosters);
            if (this.waitingRosters.size() > 0) {
                showKnockDialog(this.waitingRosters);
            }
        }
    }

    @Override
    public final void onRoomUsersUpdate(List rosters) {
        if (LiveMeetManager.getInst().isHost()) {
            for (SessionRoster roster : (List<SessionRoster>) rosters) {
                Iterator<SessionRoster> iterator = this.waitingRosters.iterator();
                while (iterator.hasNext()) {
                    // A waiting entry is removed when an update with the same id reports a status
                    // other than pending. For example, with waiting [A, B] and an update saying A
                    // is no longer pending, the list becomes [B]. Updates for unknown ids are
                    // ignored, and updates never add entries.
                    if (iterator.next().getId().equals(roster.getId()) && roster.getWaitingStatus() != Constants.WaitingStatus.pending) {
                        iterator.remove();
                    }
                }
            }
            // A non-empty list refreshes the dialog. An empty list dismisses it only if it is
            // visible; otherwise the stale reference is kept.
            if (this.waitingRosters.size() > 0) {
                showKnockDialog(this.waitingRosters);
            } else if (this.knockDialog != null && this.knockDialog.isVisible()) {
                this.knockDialog.dismiss();
                this.knockDialog = null;
            }
        }
    }

    @Override
    public final void onRoomUsersDeleted(List rosters) {
        // Unlike create and update, deletion is not limited to the host. Matching entries are
        // removed by id whatever their status.
        for (SessionRoster deletedRoster : (List<SessionRoster>) rosters) {
            Iterator<SessionRoster> iterator = this.waitingRosters.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId().equals(deletedRoster.getId())) {
                    iterator.remove();
                }
            }
        }
        if (this.waitingRosters.size() > 0) {
            showKnockDialog(this.waitingRosters);
        } else if (this.knockDialog != null && this.knockDialog.isVisible()) {
            this.knockDialog.dismiss();
            this.knockDialog = null;
        }
    }

    @Override
    public final void notifyAudioQualityUpdated(List list) {
        if (this.adapter != null) {
            // The list argument is not read; every row is simply redrawn.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setRoomUsers(List rosters) {
        if (LiveMeetManager.getInst().isHost()) {
            for (SessionRoster participant : (List<SessionRoster>) rosters) {
                // Only pending rosters are kept, and they are appended to the existing list rather
                // than replacing it, so calling this again with the same rosters duplicates them.
                if (participant.getWaitingStatus() == Constants.WaitingStatus.pending) {
                    this.waitingRosters.add(participant);
                }
            }
            if (this.waitingRosters != null && this.waitingRosters.size() > 0) {
                showKnockDialog(this.waitingRosters);
            }
        }
    }

    /** Shows the dialog for attendees waiting to join, or updates it when it is already visible. */
    public final void showKnockDialog(ArrayList<SessionRoster> arrayList) {
        // A new click listener is made on every call, but it is attached only when a new dialog is
        // built.
        ApprovalClickListener clickListener = new ApprovalClickListener(this);
        if (this.waitingRosters != null && this.waitingRosters.size() > 0) {
            KnockInMeetDialogFragment dialogFragment = this.knockDialog;
            // The layout is chosen by the number waiting. Three or more shows the first name plus
            // a count of the rest, two shows both names, and one shows the name with approve
            // buttons. For example, with four waiting a new dialog gets count 3 and the first
            // name, with showApprove false.
            if (arrayList.size() > 2) {
                if (dialogFragment == null || !dialogFragment.isVisible()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", this.waitingRosters.size() - 1);
                    bundle.putString("message", this.waitingRosters.get(0).getName());
                    bundle.putBoolean("showApprove", false);
                    KnockInMeetDialogFragment fragment = new KnockInMeetDialogFragment();
                    fragment.clickListener = clickListener;
                    fragment.setArguments(bundle);
                    this.knockDialog = fragment;
                } else {
                    KnockInMeetDialogFragment dialog = this.knockDialog;
                    String firstGuestName = this.waitingRosters.get(0).getName();
                    int moreCount = this.waitingRosters.size();
                    // messageView is null until the dialog's view exists, and then the refresh is
                    // skipped. The buttons are hidden and the bottom bar shown.
                    if (dialog.messageView != null) {
                        dialog.buttonLayout.setVisibility(View.GONE);
                        dialog.bottomLayout.setVisibility(View.VISIBLE);
                        dialog.messageView.setText(dialog.getString(R.string.more_attendees_are_waiting_for_you_to_join_the_meet));
                    }
                }
            } else if (arrayList.size() == 2) {
                if (dialogFragment == null || !dialogFragment.isVisible()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", this.waitingRosters.get(0).getName());
                    bundle.putString("message2", this.waitingRosters.get(1).getName());
                    bundle.putBoolean("showApprove", false);
                    KnockInMeetDialogFragment fragment = new KnockInMeetDialogFragment();
                    fragment.clickListener = clickListener;
                    fragment.setArguments(bundle);
                    this.knockDialog = fragment;
                } else {
                    KnockInMeetDialogFragment dialog = this.knockDialog;
                    String firstName = this.waitingRosters.get(0).getName();
                    String secondName = this.waitingRosters.get(1).getName();
                    if (dialog.messageView != null) {
                        dialog.buttonLayout.setVisibility(View.GONE);
                        dialog.bottomLayout.setVisibility(View.VISIBLE);
                        dialog.messageView.setText(dialog.getString(R.string.more_attendees_are_waiting_for_you_to_join_the_meet));
                    }
                }
            } else {
                // The single-attendee case is the only one that sets showApprove to true.
                if (dialogFragment == null || !dialogFragment.isVisible()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", this.waitingRosters.get(0).getName());
                    bundle.putBoolean("showApprove", true);
                    KnockInMeetDialogFragment fragment = new KnockInMeetDialogFragment();
                    fragment.clickListener = clickListener;
                    fragment.setArguments(bundle);
                    this.knockDialog = fragment;
                } else {
                    KnockInMeetDialogFragment dialog = this.knockDialog;
                    String name = this.waitingRosters.get(0).getName();
                    if (dialog.messageView != null) {
                        // A visible dialog that drops back to one attendee switches from the
                        // bottom bar to the approve buttons and gets a personalised message.
                        dialog.messageView.setText(dialog.getString(R.string.Msg_waiting_join_your_meet, name));
                        dialog.buttonLayout.setVisibility(View.VISIBLE);
                        dialog.bottomLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Only a dialog that is not yet visible is shown. An exception from show is logged and
            // swallowed, leaving knockDialog set but hidden, so the next call builds a fresh one.
            if (this.knockDialog != null && !this.knockDialog.isVisible()) {
                try {
                    this.knockDialog.show(getFragmentManager(), "");
                } catch (Exception e) {
                    Log.e("m4", "show dialog error");
                }
            }
        }
    }

    @Override
    public final void onUserRosterUpdated(SessionRoster roster) {
        if (roster == null) {
            Log.w("m4", "onUserRosterUpdated(), roster is null");
        } else if (this.adapter != null) {
            this.adapter.setNotifyOnChange(false);
            // A roster is added only when no row has the same ssrc. An existing row is not
            // replaced, so the redraw below shows it from the object the adapter already holds.
            if (this.adapter.findRosterBySsrc(roster.getSsrc()) == null) {
                this.adapter.add(roster);
                ((RosterAdapter) this.adapter).sort(RosterAdapter.emptyItem);
            }
            // The redraw runs even when nothing was added, so in-place changes to an existing
            // roster become visible.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onUserRosterLeft(SessionRoster roster) {
        if (this.adapter != null) {
            // Removal relies on the adapter's own matching of the given roster object.
            this.adapter.remove(roster);
        }
    }

    @Override
    public final void onPresenterChanged() {
        if (this.adapter != null) {
            this.adapter.setNotifyOnChange(false);
            ((RosterAdapter) this.adapter).sort(RosterAdapter.emptyItem);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onUserRosterEnter(SessionRoster roster) {
        if (roster == null) {
            Log.w("m4", "onUserRosterEnter(), roster is null");
        } else if (this.adapter != null) {
            this.adapter.setNotifyOnChange(false);
            // Unlike onUserRosterUpdated, there is no ssrc check here, so the same roster can end
            // up in two rows.
            this.adapter.add(roster);
            ((RosterAdapter) this.adapter).sort(RosterAdapter.emptyItem);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        SessionRoster body = (SessionRoster) this.listView.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Only items in group 13 are handled here; everything else goes to the superclass.
        if (item.getGroupId() != 13) {
            return super.onContextItemSelected(item);
        }
        AdapterView.AdapterContextMenuInfo adapterInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 0:
                LiveMeetManager.postMeetLog("[UserAction]onMute of ParticipantFragment");
                SessionRoster roster = (SessionRoster) this.listView.getItemAtPosition(adapterInfo.position);
                if (this.presenter != null) {
                    // Muting the local user goes through a separate presenter call from muting
                    // someone else.
                    if (roster.isMyself()) {
                        this.presenter.muteMyself();
                    } else {
                        this.presenter.mute(roster);
                    }
                }
                return true;
            case 1:
                LiveMeetManager.postMeetLog("[UserAction]onMakePresenter of ParticipantFragment");
                SessionRoster roster2 = (SessionRoster) this.listView.getItemAtPosition(adapterInfo.position);
                if (this.presenter != null) {
                    // The presenter is required to be non-null, but the change is made through
                    // LiveMeetManager directly.
                    LiveMeetManager.getInst().setPresenterTo(roster2);
                }
                return true;
            case 2:
                LiveMeetManager.postMeetLog("[UserAction]onMuteAllButtonPressed of ParticipantFragment");
                if (this.presenter != null) {
                    this.presenter.muteAll();
                }
                return true;
            case 3:
                LiveMeetManager.postMeetLog("[UserAction]onLeaveVoip of ParticipantFragment");
                if (this.presenter != null) {
                    this.presenter.leaveVoip();
                }
                return true;
            case 5:
                LiveMeetManager.postMeetLog("[UserAction]onUnmute of ParticipantFragment");
                SessionRoster user = (SessionRoster) this.listView.getItemAtPosition(adapterInfo.position);
                SessionRoster myself = LiveMeetManager.getInst().getMyRoster();
                if (this.presenter != null) {
                    if (user.isMyself()) {
                        this.presenter.unmuteMyself();
                    } else if ((myself.isHost() && MXUIFeatureConfig.hasUnMuteAttendeeForHost()) || (myself.isPresenter() && MXUIFeatureConfig.hasUnMuteAttendeeForPresenter())) {
                        this.presenter.unmute(user);
                    }
                }
                return true;
            case 6:
                LiveMeetManager.postMeetLog("[UserAction]onInviteAgain of ParticipantFragment");
                SessionRoster remoteUser = (SessionRoster) this.listView.getItemAtPosition(adapterInfo.position);
                // A registered re-invite callback takes precedence. It receives the meet id, the
                // meet URL and a bundle with the attendee's org id and unique id. The presenter's
                // own re-invite is used only when no callback is registered.
                if (MXUICustomizer.getReInviteToMeetCallback() != null) {
                    String meetUrl = LiveMeetManager.getInst().getMeetUrl();
                    String meetId = LiveMeetManager.getInst().getMeetId();
                    String orgId = remoteUser.getOrgId();
                    String tempUID = remoteUser.getIdentifyId();
                    Bundle datas = new Bundle();
                    datas.putString("KEY_ORG_ID", orgId);
                    datas.putString("KEY_UNIQUE_ID", tempUID);
                    MXUICustomizer.getReInviteToMeetCallback().onInviteToMeet(meetId, meetUrl, datas);
                    Log.i("m4", "Reinvite to meet: meetId = {}, meetUrl = {}, orgId = {}, uniqueId = {}", meetId, meetUrl, orgId, tempUID);
                } else if (this.presenter != null) {
                    this.presenter.reInvite(remoteUser);
                }
                return true;
            case 7:
                LiveMeetManager.postMeetLog("[UserAction]onMakeHost of ParticipantFragment");
                SessionRoster u = (SessionRoster) this.listView.getItemAtPosition(adapterInfo.position);
                // Make-host is the only roster action that null-checks the selected row.
                if (u != null) {
                    LiveMeetManager.getInst().setHostTo(u);
                }
                return true;
            case 8:
                SessionRoster user2 = (SessionRoster) this.listView.getItemAtPosition(adapterInfo.position);
                if (this.presenter != null) {
                    LiveMeetManager.getInst().expelUser(user2, new RemoveParticipantCallback());
                }
                return true;
            case 9:
                LiveMeetManager.postMeetLog("[UserAction]onParticipantFragment: MENU_ID_CALL_USING_VOIP");
                // Items 9 and 10 need no roster. Each just posts an event with its own fixed code,
                // and id 4 has no case, so it falls to the default.
                EventBus.registry.post(new PositionImpl(4097));
                return true;
            case 10:
                LiveMeetManager.postMeetLog("[UserAction]onParticipantFragment: MENU_ID_DIAL_IN");
                EventBus.registry.post(new PositionImpl(4098));
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isPad) {
        // The isPad flag is not used; the same bar configuration is returned on every device.
        return new ParticipantBarConfiguration2();
    }

    @Override
    public final void showToastMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showProgress() {
        MXProgressHUD.show(getActivity(), false);
    }

    @Override
    public final void showAlert(int resId) {
        MXAlertDialog.showAlert(getContext(), getString(resId), null);
    }

    @Override
    public final void showInviteSuccess() {
        UIDevice.showShortToast(getContext(), R.string.Invitation_has_been_sent);
    }
}

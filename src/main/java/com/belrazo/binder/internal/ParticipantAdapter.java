/*
 * Lists a meeting's participants in three labeled sections: Waiting, Joined and Invited.
 * setRosters sorts the flat list with the shared comparator and rebuilds the sections from it.
 * addRoster, addRosters and refresh call it under the lock, then mark the adapter dirty and notify
 * it. The section index fixes the item view type, which picks both the row layout and the bindItem
 * branch: dimmed state text for Invited, approve and deny buttons for Waiting, and role and
 * audio-status details for Joined.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParticipantAdapter extends SectionedRecyclerAdapter {
    /**
     * One comparator instance is shared by every adapter; setRosters sorts with it before
     * bucketing, so the order within each section follows its ordering.
     */
    public static final SessionRosterComparator2 rosterComparator = new SessionRosterComparator2();
    /**
     * Guards sorting of the flat list and the add-and-rebuild steps in addRoster, addRosters and
     * refresh; Java monitors are reentrant, so setRosters can take it again while those methods
     * hold it.
     */
    public final Object lock = new Object();
    public ParticipantListFragment listener;
    /**
     * Sections rebuilt by setRosters, in display order: index 0 Waiting, 1 Joined, 2 Invited. The
     * section indexes used elsewhere in this class depend on that order.
     */
    public final ArrayList<LabeledList> roster = new ArrayList<>();
    /**
     * The flat source list. addRoster and addRosters add to whatever list setRosters last
     * received, so that list must be non-null and mutable; it is also sorted in place.
     */
    public List<SessionRoster> rosters = new ArrayList<>();

    public ParticipantAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final int getSectionCount() {
        // Zero when the flat list was null or empty at the last rebuild, because then no sections
        // are added, not even empty ones.
        return this.roster == null ? 0 : this.roster.size();
    }

    @Override
    public final int getSectionItemCount(int i) {
        return this.roster.get(i).items.size();
    }

    /**
     * Empty sections still exist when the list is non-empty; only their header is suppressed, so a
     * meet with nobody waiting shows no Waiting header.
     */
    @Override
    public final boolean isHeaderEnabled(int i) {
        return this.roster.get(i).items.size() > 0;
    }

    /**
     * Maps a section index to the item view type: Waiting gives 1, Joined 2, Invited 3, and any
     * other index falls back to 2.
     */
    @Override
    public final int getSectionItemViewType(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        return i == 2 ? 3 : 2;
    }

    /**
     * Returns null unless getItemKind reports kind 2 for the adapter position; otherwise the
     * position is split into a section and an index within it, and these select the roster entry.
     */
    public final SessionRoster getSessionRoster(int i) {
        if (getItemKind(i) != 2) {
            return null;
        }
        int sectionForPosition = getSectionForPosition(i);
        int itemPosition = getSectionItemPosition(sectionForPosition, i);
        return (SessionRoster) this.roster.get(sectionForPosition).items.get(itemPosition);
    }

    /**
     * Takes a view type from getSectionItemViewType: type 2 (Joined) uses the regular row layout,
     * types 1 and 3 (Waiting and Invited) share the waiting layout, and any other type yields 0.
     */
    @Override
    public final int getItemLayoutId(int i) {
        if (i == 2) {
            return R.layout.item_meet_participant_list;
        }
        if (i != 1) {
            return i == 3 ? R.layout.item_meet_participant_list_waiting : 0;
        } else {
            return R.layout.item_meet_participant_list_waiting;
        }
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.layout_participant_type;
    }

    public final void setRosters(List<SessionRoster> rosters) {
        // The caller's list is kept, not copied, and the sort below reorders it in place.
        this.rosters = rosters;
        synchronized (this.lock) {
            if (this.rosters != null) {
                Collections.sort(this.rosters, rosterComparator);
            }
        }
        this.roster.clear();
        ArrayList<SessionRoster> joined = new ArrayList<>();
        ArrayList<SessionRoster> invited = new ArrayList<>();
        ArrayList<SessionRoster> waiting = new ArrayList<>();
        if (this.rosters != null && this.rosters.size() > 0) {
            for (SessionRoster sessionRoster : this.rosters) {
                // Pending waiting status is tested first and wins over the invite state; for
                // example, an entry that is JOINED but pending lands in Waiting, not Joined.
                if (sessionRoster.getWaitingStatus() == Constants.WaitingStatus.pending) {
                    waiting.add(sessionRoster);
                } else if (sessionRoster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE || sessionRoster.getInvitedState() == SessionRoster.InviteState.NO_RESPONSE || sessionRoster.getInvitedState() == SessionRoster.InviteState.LEFT) {
                    invited.add(sessionRoster);
                } else if (sessionRoster.getInvitedState() == SessionRoster.InviteState.JOINED && sessionRoster.getWaitingStatus() == Constants.WaitingStatus.none) {
                    joined.add(sessionRoster);
                }
            }
            this.roster.add(new LabeledList(ApplicationDelegate.getString(R.string.Waiting), waiting));
            this.roster.add(new LabeledList(ApplicationDelegate.getString(R.string.Joined), joined));
            this.roster.add(new LabeledList(ApplicationDelegate.getString(R.string.Invited), invited));
        }
    }

    @Override
    public final void bindHeader(ChildItem childItem, int section) {
        LabeledList labeledList = this.roster.get(section);
        if (((TextView) childItem.getView(R.IdResources.tv_header)) != null) {
            ((TextView) childItem.getView(R.IdResources.tv_header)).setText(labeledList.label);
        }
    }

    @Override
    public final void bindItem(ChildItem childItem, int section, int position) {
        SessionRoster sessionRoster = (SessionRoster) this.roster.get(section).items.get(position);
        int sectionItemViewType = getSectionItemViewType(section);
        if (sessionRoster != null) {
            MXAvatarImageView avatarView = (MXAvatarImageView) childItem.getView(R.IdResources.iv_avatar);
            if (avatarView != null) {
                TextView titleView = (TextView) childItem.getView(R.IdResources.tv_title);
                TextView subtitleView = (TextView) childItem.getView(R.IdResources.tv_subtitle);
                // Team entries show only a name and the team avatar, with the subtitle and the
                // external indicator hidden.
                if (sessionRoster.isTeamRoster()) {
                    String name = sessionRoster.getName();
                    if (TextUtils.isEmpty(name)) {
                        name = ApplicationDelegate.getString(R.string.Unknown);
                    }
                    titleView.setText(name);
                    avatarView.setAvatarPictureResource(R.drawable.mx_team_avatar);
                    subtitleView.setVisibility(View.GONE);
                    ImageView teamExternalIndicator = (ImageView) childItem.getView(R.IdResources.external_indicator);
                    if (teamExternalIndicator != null) {
                        teamExternalIndicator.setVisibility(View.GONE);
                    }
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    String avatar2x = sessionRoster.getAvatar2x();
                    String firstName = sessionRoster.getFirstName();
                    String lastName = sessionRoster.getLastName();
                    String displayName = sessionRoster.getName();
                    String initials;
                    // Initials fall back in order: first and last name when either is set, then
                    // the display name, then the email, so an entry with no names at all gets
                    // initials from its email.
                    if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                        initials = TextUtils.isEmpty(displayName) ? UserNameUtil.getInitials(sessionRoster.getEmail(), null) : UserNameUtil.getInitials(displayName, null);
                    } else {
                        initials = UserNameUtil.getInitials(firstName, lastName);
                    }
                    avatarView.setAvatar(R.drawable.user_default_avatar, avatar2x, initials);
                    displayName = sessionRoster.getName();
                    ImageView externalIndicator = (ImageView) childItem.getView(R.IdResources.external_indicator);
                    if (externalIndicator != null) {
                        // The external indicator shows only when the flag is enabled, the current
                        // user is an org member, and the entry's org ID differs from the current
                        // user's.
                        if (!Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) || !MyProfileInteractorImpl.getInstance().isOrgMember() || sessionRoster.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId())) {
                            externalIndicator.setVisibility(View.GONE);
                        } else {
                            externalIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                    if (TextUtils.isEmpty(displayName)) {
                        titleView.setText(R.string.Unknown);
                    } else if (sessionRoster.isMyself()) {
                        // The Me string is appended in parentheses directly after the name, with
                        // no space between them.
                        titleView.setText(new StringBuilder(displayName).append("(" + ApplicationDelegate.getString(R.string.Me) + ")").toString());
                    } else {
                        titleView.setText(displayName);
                    }
                }
                // Stays 1 when the entry is in the telephony or VoIP channel and becomes 0 only
                // when it is in neither; the check is made only for Joined rows.
                int inChannel = 1;
                // Invited rows are dimmed to half opacity, given text for their invite state, and
                // shown without approve or deny controls.
                if (sectionItemViewType == 3) {
                    avatarView.setAlpha(0.5f);
                    titleView.setAlpha(0.5f);
                    subtitleView.setAlpha(0.5f);
                    if (sessionRoster.getInvitedState() == SessionRoster.InviteState.WAIT_FOR_RESPONSE) {
                        subtitleView.setText(ApplicationDelegate.getString(R.string.Calling_));
                    } else if (sessionRoster.getInvitedState() == SessionRoster.InviteState.NO_RESPONSE) {
                        subtitleView.setText(ApplicationDelegate.getString(R.string.No_Response));
                    } else if (sessionRoster.getInvitedState() == SessionRoster.InviteState.LEFT) {
                        subtitleView.setText(ApplicationDelegate.getString(R.string.Left));
                    }
                    childItem.getView(R.IdResources.iv_participant_deny).setVisibility(View.GONE);
                    childItem.getView(R.IdResources.iv_participant_participant_approve).setVisibility(View.GONE);
                } else if (sectionItemViewType == 1) {
                    // Waiting and Invited rows share one layout, so alpha is set back to 1.0 here;
                    // a view last bound as an Invited row would otherwise stay dimmed.
                    avatarView.setAlpha(1.0f);
                    titleView.setAlpha(1.0f);
                    subtitleView.setAlpha(1.0f);
                    subtitleView.setText(ApplicationDelegate.getString(R.string.Waiting_to_join));
                    childItem.getView(R.IdResources.iv_participant_deny).setVisibility(View.VISIBLE);
                    // Each button gets a new listener built with this adapter and the row's entry,
                    // which replaces any listener from an earlier binding.
                    childItem.getView(R.IdResources.iv_participant_deny).setOnClickListener(new WaitingUserDenyClickListener(this, sessionRoster));
                    childItem.getView(R.IdResources.iv_participant_participant_approve).setVisibility(View.VISIBLE);
                    childItem.getView(R.IdResources.iv_participant_participant_approve).setOnClickListener(new WaitingUserApproveListener(this, sessionRoster));
                } else {
                    titleView.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon9));
                    subtitleView.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon4));
                    if (sessionRoster.isHost()) {
                        subtitleView.setVisibility(View.VISIBLE);
                        if (!sessionRoster.isPresenter()) {
                            subtitleView.setText("" + ApplicationDelegate.getString(R.string.Host));
                        } else {
                            subtitleView.setText(ApplicationDelegate.getString(R.string.Host) + ", " + ApplicationDelegate.getString(R.string.Presenter));
                        }
                    } else if (sessionRoster.isPresenter()) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText("" + ApplicationDelegate.getString(R.string.Presenter));
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                    childItem.getView(R.IdResources.iv_indicator).setVisibility(View.VISIBLE);
                    if (!sessionRoster.isInTelephonyChannel()) {
                        if (!sessionRoster.isInVoipChannel()) {
                            inChannel = 0;
                        }
                    }
                    // -1 means no icon. INVISIBLE keeps the indicator's space so rows stay
                    // aligned.
                    if (getStatusIconRes(sessionRoster) == -1) {
                        ((ImageView) childItem.getView(R.IdResources.iv_indicator)).setVisibility(View.INVISIBLE);
                    } else {
                        ((ImageView) childItem.getView(R.IdResources.iv_indicator)).setVisibility(View.VISIBLE);
                        ((ImageView) childItem.getView(R.IdResources.iv_indicator)).setImageResource(getStatusIconRes(sessionRoster));
                    }
                    // The quality is queried, but the network indicator is always hidden.
                    if (inChannel != 0) {
                        LiveMeetManager.getInst().getQualityByParticipantId(sessionRoster.getParticipantId());
                        VoipProvider.VoipQuality quality = VoipProvider.VoipQuality.Good;
                    }
                    childItem.getView(R.IdResources.iv_network_indicator).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Telephony takes priority over VoIP; a VoIP entry whose status is neither Mute nor Unmute, or
     * an entry in neither channel, gets -1.
     */
    public static int getStatusIconRes(SessionRoster sessionRoster) {
        if (sessionRoster.isInTelephonyChannel()) {
            return R.drawable.participant_phone_on;
        }
        if (sessionRoster.isInVoipChannel()) {
            if (sessionRoster.getVoipStatus() == Participant.VoipStatus.Mute) {
                return R.drawable.participant_audio_muted;
            }
            if (sessionRoster.getVoipStatus() == Participant.VoipStatus.Unmute) {
                return R.drawable.participant_audio_on;
            }
        }
        return -1;
    }

    /**
     * Each add sorts and rebuilds all sections, then marks the adapter dirty and notifies a full
     * data change, all while holding the lock.
     */
    public final void addRoster(SessionRoster sessionRoster) {
        synchronized (this.lock) {
            this.rosters.add(sessionRoster);
            setRosters(this.rosters);
            this.dirty = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Same as addRoster for several entries; an empty list still triggers a full rebuild and
     * notification.
     */
    public final void addRosters(List<SessionRoster> list) {
        synchronized (this.lock) {
            this.rosters.addAll(list);
            setRosters(this.rosters);
            this.dirty = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the sections from the current list without adding entries, so existing entries
     * whose state has changed move between sections.
     */
    public final void refresh() {
        synchronized (this.lock) {
            setRosters(this.rosters);
            this.dirty = true;
            notifyDataSetChanged();
        }
    }
}

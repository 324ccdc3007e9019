/*
 * Shows a sorted list of ScheduleMeetModel rows in a RecyclerView; each row is a meet, a section
 * title or an empty-state message. Every setItems call sorts the list with the given comparator,
 * or with a MeetStartComparator when none is passed. For each row, the MeetCreator turns the model
 * into a Meet. getItemViewType uses that Meet and the current user's invitation to choose a past,
 * upcoming or title/empty holder. onBindViewHolder uses the Meet to fill in status, host, times
 * and colours, and to decide which of the join/start/accept, decline and play buttons to show.
 * Clicks and touches are passed to listener objects that capture this adapter and the row
 * position.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.meetcreation.MeetCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;

public final class ScheduleMeetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Meet meet;
    public static ScheduleMeetModel scheduleMeet;
    /**
     * When true, every bound row that has a dateView shows the scheduled start, formatted as today
     * or another day, whatever the row's type.
     */
    public boolean showHeader;
    /**
     * When false, every row whose model resolves to a Meet gets view type 0.
     */
    public boolean showMeets;
    public final Context context;
    public List items;
    public final MeetActionListener2 listener;
    /**
     * Turns a ScheduleMeetModel into a Meet. When it is null, no row has a Meet and view types
     * depend only on the model type.
     */
    public MeetCreator meetResolver;
    public ActionCallback meetStateHelper;
    /**
     * Sort order used by setItems; it is fixed for the life of the adapter.
     */
    public final Comparator comparator;

    /**
     * Positions that are shown as activated when bound; onBindViewHolder reads it, and no code
     * here writes to it.
     */
    public final SparseBooleanArray selectedPositions;

    public ScheduleMeetAdapter(List list, MeetCreator meetCreator, MeetActionListener2 meetActionListener2, Context context, boolean showHeader, boolean showMeets, Comparator comparator) {
        this.showHeader = false;
        this.showMeets = true;
        this.meetResolver = null;
        this.selectedPositions = new SparseBooleanArray();
        this.context = context;
        new Hashtable();
        new ArrayList();
        Context context2 = MEPAppConfig.getContext();
        if (context2 != null) {
            new SecureDatabase(context2);
        }
        Context context3 = MEPAppConfig.getContext();
        if (context3 != null) {
            new SecureDatabase(context3);
        }
        this.listener = meetActionListener2;
        this.meetResolver = meetCreator;
        this.showHeader = showHeader;
        this.showMeets = showMeets;
        // A null comparator falls back to a MeetStartComparator built with this adapter.
        if (comparator == null) {
            this.comparator = new MeetStartComparator(this);
        } else {
            this.comparator = comparator;
        }
        // This call comes last because setItems sorts with the comparator field, which must
        // already be set.
        setItems(list);
    }

    /**
     * Keeps the given list itself rather than a copy, so sorting also reorders the caller's list.
     * This method sends no change notification.
     */
    public void setItems(List list) {
        if (list != null) {
            this.items = list;
        } else {
            // A null list is replaced by an empty one, so getItemCount returns 0 instead of
            // failing.
            this.items = new ArrayList();
        }
        // Sort failures, such as an unmodifiable list or a comparator that throws on a row, are
        // caught and printed, and the adapter keeps the list as it is.
        try {
            Collections.sort(this.items, this.comparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 1 for an accepted or hosted future meet, 2 for title and empty rows, otherwise 0
    @Override
    public int getItemViewType(int position) {
        // Trace for type 1: the Meet is not in progress, has end time 0 and start time 0, and the
        // current user's invitee entry has status ACCEPTED/ADDED or host "1". If the meet is also
        // in the future, the result is 1 and the row gets an UpcomingMeetViewHolder.
        ScheduleMeetModel scheduleMeetModel = (ScheduleMeetModel) this.items.get(position);
        MeetCreator meetCreator = this.meetResolver;
        Meet createMeet = meetCreator != null ? meetCreator.createMeet(scheduleMeetModel) : null;
        if (createMeet != null) {
            // Hidden, ongoing and ended meets all use type 0.
            if (!this.showMeets) {
                return 0;
            }
            if (createMeet.isInProgress()) {
                return 0;
            }
            if (createMeet.getEndTime() != 0) {
                return 0;
            }
            if (createMeet.getStartTime() == 0) {
                // The scan matches the current user's id without regard to case. A matching
                // INVITED entry ends the scan with 0; a matching entry that is neither accepted
                // nor host, or not in the future, lets the scan continue.
                for (InvitiesModel invitiesModel : ((ScheduleMeetModel) this.items.get(position)).getInvitiesModels()) {
                    if (invitiesModel.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(this.context))) {
                        if (invitiesModel.getStatus().equalsIgnoreCase("INVITED")) {
                            return 0;
                        }
                        if ((invitiesModel.getStatus().equalsIgnoreCase("ACCEPTED/ADDED") || invitiesModel.getHost().equalsIgnoreCase("1")) && MEPMeetUtil.isFutureMeet(createMeet)) {
                            return 1;
                        }
                    }
                }
            }
        } else if (scheduleMeetModel != null) {
            if (scheduleMeetModel.getType() == ScheduleMeetModel.TYPE_NORMAL) {
                return 0;
            }
            if (scheduleMeetModel.getType() != ScheduleMeetModel.TYPE_EMPTY && scheduleMeetModel.getType() != ScheduleMeetModel.TYPE_TITLE) {
                return 0;
            }
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder created by onCreateViewHolder to be a MeetViewHolder.
        MeetViewHolder meetViewHolder = (MeetViewHolder) holder;
        ScheduleMeetModel scheduleMeetModel = (ScheduleMeetModel) this.items.get(position);
        // Holders are recycled, so all optional buttons are first set to GONE. The branches
        // below turn on only what applies to this row.
        if (meetViewHolder.actionButton != null) {
            meetViewHolder.actionButton.setVisibility(View.GONE);
        }
        if (meetViewHolder.declineButton != null) {
            meetViewHolder.declineButton.setVisibility(View.GONE);
        }
        if (meetViewHolder.downloadButton != null) {
            meetViewHolder.downloadButton.setVisibility(View.GONE);
        }
        if (meetViewHolder.playButton != null) {
            meetViewHolder.playButton.setVisibility(View.GONE);
        }
        // The Meet is resolved again here instead of reusing the one from getItemViewType, and the
        // resolver is read through the holder's adapter reference.
        MeetCreator meetCreator = meetViewHolder.adapter.meetResolver;
        Meet createMeet = meetCreator != null ? meetCreator.createMeet(scheduleMeetModel) : null;
        if (meetViewHolder.adapter.showHeader) {
            if (meetViewHolder.dateView != null) {
                meetViewHolder.dateView.setVisibility(View.VISIBLE);
                meetViewHolder.dateView.setText(DateAndTime.scheduleFormatToTodayOrOther(scheduleMeetModel.getScheduled_starts(), meetViewHolder.adapter.context));
            }
        }
        // Normal rows are filled from the Meet in three exclusive cases: in progress, ended (end
        // time set) and not started (start time 0). A Meet that is not in progress, has a start
        // time and has no end time matches none of them. For such a row, only the topic, the id
        // and the end-time visibility are set.
        if (scheduleMeetModel.getType() == ScheduleMeetModel.TYPE_NORMAL) {
            meetViewHolder.topicName.setText(scheduleMeetModel.getTopic());
            // The meet id line is CAL_ITEM_LBL1, then a space, then the session key.
            meetViewHolder.meetId.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL1) + " " + scheduleMeetModel.getSession_key());
            meetViewHolder.endTime.setVisibility(View.VISIBLE);
            if (createMeet != null) {
                if (createMeet.isInProgress()) {
                    // A scheduled start of 0 selects CAL_ITEM_LBL3 as the status prefix, and any
                    // other value selects CAL_ITEM_LBL4. Ended meets use the same test to pick
                    // their prefix.
                    if (createMeet.getScheduleStartTime() == 0) {
                        meetViewHolder.statusView.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL3) + ": " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL6));
                    } else {
                        meetViewHolder.statusView.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL4) + ": " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL6));
                    }
                    // The host line is hidden when the Meet has no host; otherwise CoreStringUtil
                    // builds it from the host's first and last name.
                    User host = createMeet.getHost();
                    if (host != null) {
                        meetViewHolder.hostName.setVisibility(View.VISIBLE);
                        meetViewHolder.hostName.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL2) + ": " + CoreStringUtil.getFullName(host.getFirstName(), host.getLastName(), "", ""));
                    } else {
                        meetViewHolder.hostName.setVisibility(View.GONE);
                    }
                    if (meetViewHolder.actionButton != null) {
                        meetViewHolder.actionButton.setVisibility(View.VISIBLE);
                        meetViewHolder.actionButton.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_BTN2));
                        // The tag string join, start or accept records which action the button
                        // carries for this row.
                        meetViewHolder.actionButton.setTag("join");
                    }
                    if (meetViewHolder.downloadButton != null) {
                        meetViewHolder.downloadButton.setVisibility(View.GONE);
                    }
                    meetViewHolder.coverImage.setImageResource(R.drawable.ic_phone_white);
                    meetViewHolder.statusView.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.mep_colorPrimary));
                    meetViewHolder.topicName.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.mep_colorPrimary));
                    meetViewHolder.hostName.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                    meetViewHolder.participantCount.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                    meetViewHolder.setParticipantCount(createMeet);
                    // Ongoing meets show "-" as the end. The start shown is the actual start when
                    // there is no scheduled start, and the scheduled start otherwise.
                    if (createMeet.getScheduleStartTime() == 0) {
                        meetViewHolder.endTime.setText("-");
                        meetViewHolder.startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getStartTime(), meetViewHolder.adapter.context));
                    } else {
                        meetViewHolder.endTime.setText("-");
                        meetViewHolder.startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getScheduleStartTime(), meetViewHolder.adapter.context));
                    }
                } else if (createMeet.getEndTime() != 0) {
                    meetViewHolder.coverImage.setImageResource(R.drawable.ic_phone_black_48dp);
                    meetViewHolder.statusView.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                    meetViewHolder.topicName.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                    meetViewHolder.hostName.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                    meetViewHolder.participantCount.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                    if (createMeet.getScheduleStartTime() == 0) {
                        meetViewHolder.statusView.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL3) + " : " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL5));
                    } else {
                        meetViewHolder.statusView.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL4) + " : " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL5));
                    }
                    User host2 = createMeet.getHost();
                    if (host2 != null) {
                        meetViewHolder.hostName.setVisibility(View.VISIBLE);
                        meetViewHolder.hostName.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL2) + ": " + CoreStringUtil.getFullName(host2.getFirstName(), host2.getLastName(), "", ""));
                    } else {
                        meetViewHolder.hostName.setVisibility(View.GONE);
                    }
                    meetViewHolder.setParticipantCount(createMeet);
                    // Ended meets never offer the action button.
                    if (meetViewHolder.actionButton != null) {
                        meetViewHolder.actionButton.setVisibility(View.GONE);
                    }
                    // The play button appears only when the ACL-FUN-77 config is on and the
                    // recording URL is not empty; TextUtils.isEmpty also treats null as empty.
                    if (PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-77") && !TextUtils.isEmpty(createMeet.getMeetRecordingUrl())) {
                        if (meetViewHolder.playButton != null) {
                            meetViewHolder.playButton.setVisibility(View.VISIBLE);
                        }
                    }
                    meetViewHolder.endTime.setText("- " + DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getEndTime(), meetViewHolder.adapter.context));
                    meetViewHolder.startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getStartTime(), meetViewHolder.adapter.context));
                } else if (createMeet.getStartTime() == 0) {
                    // The first match wins, so join takes priority over start and start over
                    // accept. Only accept also reveals the decline button.
                    if (MEPMeetUtil.canJoinMeet(createMeet)) {
                        meetViewHolder.actionButton.setVisibility(View.VISIBLE);
                        meetViewHolder.actionButton.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_BTN2));
                        meetViewHolder.actionButton.setTag("join");
                    } else if (MEPMeetUtil.canStartMeet(createMeet)) {
                        meetViewHolder.actionButton.setVisibility(View.VISIBLE);
                        meetViewHolder.actionButton.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_BTN3));
                        meetViewHolder.actionButton.setTag("start");
                    } else if (MEPMeetUtil.canAcceptMeet(createMeet)) {
                        meetViewHolder.actionButton.setVisibility(View.VISIBLE);
                        meetViewHolder.actionButton.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_BTN1));
                        meetViewHolder.actionButton.setTag("accept");
                        meetViewHolder.declineButton.setVisibility(View.VISIBLE);
                    }
                    // Future meets get the primary colour, the white phone icon and CAL_ITEM_LBL10
                    // as status. Other meets get black text, the black icon and CAL_ITEM_LBL9.
                    if (MEPMeetUtil.isFutureMeet(createMeet)) {
                        meetViewHolder.coverImage.setImageResource(R.drawable.ic_phone_white);
                        meetViewHolder.statusView.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.mep_colorPrimary));
                        meetViewHolder.topicName.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.mep_colorPrimary));
                        meetViewHolder.statusView.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL4) + ": " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL10));
                    } else {
                        meetViewHolder.coverImage.setImageResource(R.drawable.ic_phone_black_48dp);
                        meetViewHolder.topicName.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                        meetViewHolder.statusView.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                        meetViewHolder.statusView.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL4) + ": " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL9));
                    }
                    meetViewHolder.hostName.setTextColor(meetViewHolder.adapter.context.getResources().getColor(R.color.color_black));
                    User host3 = createMeet.getHost();
                    if (host3 != null) {
                        meetViewHolder.hostName.setVisibility(View.VISIBLE);
                        meetViewHolder.hostName.setText(meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL2) + ": " + CoreStringUtil.getFullName(host3.getFirstName(), host3.getLastName(), "", ""));
                    } else {
                        meetViewHolder.hostName.setVisibility(View.GONE);
                    }
                    meetViewHolder.setParticipantCount(createMeet);
                    // Times fall back in this order: scheduled start and end, actual start and
                    // end, scheduled start alone, then actual start alone. When there is no end,
                    // the end text is "0 " plus CAL_ITEM_LBL11, then ",0 " plus CAL_ITEM_LBL12.
                    // Example: a scheduled start set, scheduled end 0 and start time 0 takes the
                    // third branch.
                    if (createMeet.getScheduleStartTime() != 0 && createMeet.getScheduleEndTime() != 0) {
                        meetViewHolder.endTime.setText("- " + DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getScheduleEndTime(), meetViewHolder.adapter.context));
                        meetViewHolder.startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getScheduleStartTime(), meetViewHolder.adapter.context));
                    } else if (createMeet.getStartTime() != 0 && createMeet.getEndTime() != 0) {
                        meetViewHolder.endTime.setText("- " + DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getEndTime(), meetViewHolder.adapter.context));
                        meetViewHolder.startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getStartTime(), meetViewHolder.adapter.context));
                    } else if (createMeet.getScheduleStartTime() != 0) {
                        meetViewHolder.startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getScheduleStartTime(), meetViewHolder.adapter.context));
                        meetViewHolder.endTime.setText("0 " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL11) + ",0 " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL12));
                    } else {
                        meetViewHolder.startTime.setText(DateAndTime.scheduleFormatToWithoutYesterdayOrToday(createMeet.getStartTime(), meetViewHolder.adapter.context));
                        meetViewHolder.endTime.setText("0 " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL11) + ",0 " + meetViewHolder.adapter.context.getResources().getString(R.string.CAL_ITEM_LBL12));
                    }
                }
            }
            // The touch listener is set on every normal row, even when no Meet was resolved.
            meetViewHolder.itemView.setOnTouchListener(new MeetTouchListener(meetViewHolder));
        } else if (scheduleMeetModel.getType() == ScheduleMeetModel.TYPE_TITLE) {
            meetViewHolder.topicName.setText(scheduleMeetModel.getTopic());
            meetViewHolder.emptyView.setVisibility(View.GONE);
            meetViewHolder.topicName.setVisibility(View.VISIBLE);
            // Title text takes the branding colour only when one is configured; otherwise it keeps
            // whatever colour the view already has.
            if (ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
                meetViewHolder.topicName.setTextColor(ConfigUtils.getBrandingColor());
            }
        } else if (scheduleMeetModel.getType() == ScheduleMeetModel.TYPE_EMPTY) {
            // Empty rows show their topic in emptyView and hide topicName, the reverse of title
            // rows.
            meetViewHolder.emptyView.setText(scheduleMeetModel.getTopic());
            meetViewHolder.topicName.setVisibility(View.GONE);
            meetViewHolder.emptyView.setVisibility(View.VISIBLE);
        }
        // Title and empty rows get no click listeners; the rest of this method wires up normal
        // rows only.
        if (scheduleMeetModel.getType() != ScheduleMeetModel.TYPE_NORMAL) {
            return;
        }
        if (meetViewHolder.playButton != null) {
            // Each listener captures position at bind time. If the list changes without a
            // rebind, it refers to the old index.
            meetViewHolder.playButton.setOnClickListener(new PlayClickListener(this, position));
        }
        if (meetViewHolder.actionButton != null) {
            meetViewHolder.actionButton.setOnClickListener(new MeetActionListener(this, position));
        }
        meetViewHolder.contentView.setOnClickListener(new MeetItemClickListener(this, position));
        if (meetViewHolder.declineButton != null) {
            meetViewHolder.declineButton.setOnClickListener(new MeetDeleteClickListener(this, position));
        }
        // Positions absent from selectedPositions are bound as not activated.
        meetViewHolder.itemView.setActivated(selectedPositions.get(position, false));
        meetViewHolder.cancelView.setOnClickListener(new MeetRemoveClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder upcomingMeetViewHolder;
        View view;
        // Types 0 and 1 inflate the same schedule_item layout and differ only in holder class;
        // type 2 uses the title/empty layout.
        if (viewType == 0) {
            upcomingMeetViewHolder = new PastMeetViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.schedule_item, viewGroup, false));
        } else if (viewType != 1) {
            if (viewType != 2) {
                view = null;
                return new MeetViewHolder(this, view);
            }
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.schedule_meet_title_empty_item, viewGroup, false);
            return new MeetViewHolder(this, view);
        } else {
            upcomingMeetViewHolder = new UpcomingMeetViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.schedule_item, viewGroup, false));
        }
        return upcomingMeetViewHolder;
    }
}

/*
 * View holder for a meet item in a flow list. It finds the meet views once, fills them from the
 * bound UserBinder entity in onItemClick, and sends the start, edit, delete and share clicks to a
 * MeetDetailsFragment listener. updateButtons decides whether start or join, edit and delete are
 * shown, based on the inherited enabled flag and the BinderUtil permission checks. Both
 * onItemClick and setEditable call it.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.DurationUtils;
import com.belrazo.binder.ui.widget.ExpandableTextView;
import com.belrazo.util.Log;

public final class MeetFlowItemViewHolder extends TodoFlowViewHolder {

    public final TextView meetTitleView;
    public final TextView actorNameView2;
    public final TextView dateTimeView2;
    public final ExpandableTextView agendaView;
    public final RelativeLayout agendaInfoLayout;
    public final TextView meetDateView;
    public final TextView repeatView;
    public final TextView urlLinkView;
    public final ImageView shareLinkView;
    public final RelativeLayout avatarLayout;
    public final RelativeLayout recordLayout;
    public final LinearLayout recordsLayout;
    public final Button editButton;
    public final Button startButton;
    public final Button deleteButton;

    /**
     * Number of avatars added so far; it sets both the child index and the right offset of the
     * next avatar, and nothing here resets it.
     */
    public int avatarCount = 0;
    /**
     * When null, clicks on the four handled views do nothing, and they are not passed to the
     * parent either.
     */
    public final MeetDetailsFragment listener;

    public MeetFlowItemViewHolder(Context context, View root, MeetDetailsFragment fragment, MeetDetailsFragment listener) {
        super(context, root, fragment, false, 0);

        meetTitleView = (TextView) root.findViewById(R.IdResources.tv_meet_title);
        dateTimeView2 = (TextView) root.findViewById(R.IdResources.tv_date_time);
        actorNameView2 = (TextView) root.findViewById(R.IdResources.tv_actor_name);
        agendaInfoLayout = (RelativeLayout) root.findViewById(R.IdResources.layout_agenda_info);
        agendaView = (ExpandableTextView) root.findViewById(R.IdResources.tv_meet_des);
        // Long clicks are turned off on the agenda area, and onItemLongClick below is a no-op.
        agendaInfoLayout.setLongClickable(false);
        meetDateView = (TextView) root.findViewById(R.IdResources.tv_meet_date);
        repeatView = (TextView) root.findViewById(R.IdResources.tv_meet_repeat);
        urlLinkView = (TextView) root.findViewById(R.IdResources.tv_url_link);
        shareLinkView = (ImageView) root.findViewById(R.IdResources.iv_share_link);
        recordLayout = (RelativeLayout) root.findViewById(R.IdResources.layout_record);
        recordsLayout = (LinearLayout) root.findViewById(R.IdResources.ll_records);
        editButton = (Button) root.findViewById(R.IdResources.btn_edit_meet);
        // The holder listens to its own buttons; onClick routes them by id.
        editButton.setOnClickListener(this);
        startButton = (Button) root.findViewById(R.IdResources.btn_start_meet);
        startButton.setOnClickListener(this);
        deleteButton = (Button) root.findViewById(R.IdResources.btn_delete_meet);
        deleteButton.setOnClickListener(this);

        LinearLayout attachmentLayout = (LinearLayout) root.findViewById(R.IdResources.layout_attachment_container);
        avatarLayout = (RelativeLayout) root.findViewById(R.IdResources.layout_flow_avatar);

        this.listener = listener;

    }

    @Override
    public void onItemLongClick(View v, int position) {
        // do nothing.
    }

    @Override
    public void setEditable(boolean enable) {
        // updateButtons reads the inherited enabled flag, so it runs after the parent has applied
        // the new state.
        super.setEditable(enable);
        UserBinder meet = (UserBinder) entity;
        updateButtons(meet);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.IdResources.btn_start_meet) {
            if (listener != null) {
                listener.onStartMeetClick(view);
                return;
            }

        } else if (id == R.IdResources.btn_edit_meet) {
            if (listener != null) {
                listener.onEditMeetClick(view);
                return;
            }

        } else if (id == R.IdResources.btn_delete_meet) {
            if (listener != null) {
                listener.onDeleteMeetClick(view);
                return;
            }
        } else if (id == R.IdResources.iv_share_link) {
            if (listener != null) {
                listener.onShareLinkClick(view);
                return;
            }
        } else {
            // Ids that are not handled here fall through to the parent's click handling.
            super.onClick(view);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Refreshes every displayed field from the bound entity and returns early when none is
        // bound.
        super.onItemClick(position);
        UserBinder item = (UserBinder) entity;
        if (item == null) {
            return;
        }
        String string;

        //refresh title ,date and time and url.
        Log.i("t80", "setMeetName");
        // setMeetName
        if (meetTitleView != null) {
            string = item.getName();
            meetTitleView.setText(string);
        }
        // setCreatedTime
        Log.i("t80", "setCreatedTime");
        // An empty formatted time is shown as an empty string.
        string = DateFormatUtil.formatTime(item.getCreatedTime());
        if (dateTimeView2 != null) {
            if (TextUtils.isEmpty(string)) {
                string = "";
            }
            dateTimeView2.setText(string);
        }
        Log.i("t80", "setMeetAgenda");
        // setMeetAgenda
        string = item.getAgenda();
        if (agendaView != null) {
            if (TextUtils.isEmpty(string)) {
                string = "";
            }
            agendaView.setText(string);
            // The whole agenda block is hidden when there is no agenda text.
            agendaInfoLayout.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
        }

        Log.i("t80", "setMeetTimes");

        // setMeetTimes

        long startTime;
        long endTime;

        // Started or future meets show the scheduled times; the rest show the recorded real times.
        if (item.isMeetStarted() || BinderUtil.isFutureMeet(item)) {
            //show scheduled start time/end time
            startTime = BinderUtil.getMeetStartTime(item);
            endTime = BinderUtil.getMeetEndTime(item);
        } else {
            //show actual start time/end time
            startTime = BinderUtil.getMeetRealStartTime(item);
            endTime = BinderUtil.getMeetRealEndTime(item);
        }

        // Each time is cut to whole seconds before subtracting: a start of 1500 ms and an end of
        // 3400 ms give 3 - 1 = 2 s, not 1.9 s.
        long durationInSec = (endTime / 1000L) - (startTime / 1000L);
        String duration = DurationUtils.format(context, durationInSec * 1000L);
        if (meetDateView != null) {
            // Layout is "<schedule date>  <start> - <end>(<duration>)".
            string = new StringBuilder().append(DateFormatUtil.formatScheduleMeetDate(startTime)).append("  ")
                    .append(DateUtils.formatDateTime(context, startTime, 65)).append(" - ")
                    .append(DateUtils.formatDateTime(context, endTime, 65))
                    .append("(").append(duration).append(")").toString();
            meetDateView.setText(string);
        }
        IcalFactory factory = ApplicationDelegate.getInstance().getIcalFactory();
        // repeatView is only changed when both the factory and the parsed repeat entity exist.
        if (factory != null) {
            RepeatEntity repeatEntity = factory.getProvider().fromRRule(item.getRRule());
            if (repeatEntity != null && repeatView != null) {
                if (repeatEntity.getFreqType() != RepeatEntity.FREQUENCY_TYPE_NEVER) {
                    String frequency = BinderUtil.getRepeatMeetFrequencyDescriptionForFlow(repeatEntity);
                    // The end text is the formatted end date, or the "Never" string when the
                    // repetition has no end.
                    String endDate = repeatEntity.getEndType() != RepeatEntity.END_TYPE_NEVER ? DateUtils.formatDateTime(context, repeatEntity.getEndDate().getTime(), 98326) : context.getString(R.string.Never);
                    String repeatString = new StringBuilder().append(frequency).append(" \n").append(context.getString(R.string.Flow_Msg_End_Repeat, endDate)).toString();
                    repeatView.setText(repeatString);
                    repeatView.setVisibility(View.VISIBLE);
                } else {
                    repeatView.setVisibility(View.GONE);
                }
            }
        }

        Log.i("t80", "setMeetLink");
        // setMeetLink
        if (urlLinkView != null) {
            string = item.getMeetUrl();
            urlLinkView.setText(string);
        }

        if (shareLinkView != null) {
            // The tag carries the meet URL for the share click handler.
            shareLinkView.setTag(item.getMeetUrl());
            shareLinkView.setOnClickListener(this);
        }


        updateButtons(item);
    }

    public void addFlowAvatar(View view) {
        Resources resource = avatarLayout.getContext().getResources();
        final float scale = resource.getDisplayMetrics().density;
        // Avatars are 25 dp squares. Each one is shifted right by 80% of a width: at density 2 the
        // width is 50 px and the third avatar (count 2) gets a margin of 25*2*2*0.8 = 80 px, so
        // neighbors overlap by 10 px.
        final int width = (int) (25 * scale);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        int offset = (int) (25 * avatarCount * scale * 0.8);
        params.rightMargin = offset;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.setLayoutParams(params);
        // Inserting at the running count keeps avatars ahead of any other children, and later
        // avatars are drawn on top of earlier ones.
        avatarLayout.addView(view, avatarCount++);
    }

    public void updateButtons(UserBinder item) {
        // Without all three buttons or an item nothing changes.
        if(startButton == null || editButton == null || deleteButton == null || item == null) {
            return;
        }

        // When disabled, all three buttons are hidden whatever the meet state.
        if(!enabled) {
            startButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            return;
        }

        boolean showStartButton;
        boolean allowDelete = true;

        // start button
        if (BinderUtil.canJoinMeet(item, true)) {
            showStartButton = true;
            startButton.setVisibility(View.VISIBLE);
            startButton.setText(R.string.Join_Meet);
            startButton.setTag(2);
        } else {
            if (BinderUtil.canStartMeet(item)) {
                showStartButton = true;
                startButton.setVisibility(View.VISIBLE);
                startButton.setText(R.string.Start_Meet);
                startButton.setTag(1);
            } else {
                showStartButton = false;
                startButton.setVisibility(View.GONE);
            }
        }

        // edit button; the delete button is only offered when the meet is not editable
        if (BinderUtil.canEditMeet(item)) {
            allowDelete = false;
            editButton.setVisibility(View.VISIBLE);
            editButton.setEnabled(true);
        } else {
            // A meet that cannot be edited shows a disabled edit button only to its owner and only
            // while start or join is offered; otherwise edit is hidden.
            if (item.isOwner() && showStartButton) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setEnabled(false);
            } else {
                editButton.setVisibility(View.GONE);
            }
        }

        // delete button
        if (allowDelete && BinderUtil.canDeleteMeet((UserBinder) entity)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }
}

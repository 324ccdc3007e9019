/*
 * Holds the views of one meet row for a ScheduleMeetAdapter, each looked up once by id in the
 * constructor. The holder keeps the adapter so its listeners can reach the adapter's listener and
 * meetStateHelper. PastMeetViewHolder and UpcomingMeetViewHolder reuse this lookup.
 * setParticipantCount turns a meet's member count into a "+N" label.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class MeetViewHolder extends RecyclerView.ViewHolder {
    /**
     * The owning adapter; MeetTouchListener reaches meetStateHelper through this field.
     */
    public final ScheduleMeetAdapter adapter;
    public final Button actionButton;
    public final TextView meetId;
    public final View cancelView;
    public final ImageView coverImage;
    public final ImageButton declineButton;
    public final ImageButton downloadButton;
    public final TextView emptyView;
    public final TextView endTime;
    public final View contentView;
    public final TextView hostName;
    public final TextView participantCount;
    public final ImageButton playButton;
    /**
     * The action area next to the row content; UpcomingMeetViewHolder uses its width as the swipe
     * offset.
     */
    public final View repoActionContainer;
    public final TextView startTime;
    public final TextView statusView;
    public final TextView topicName;
    public final TextView dateView;
    public MeetViewHolder(ScheduleMeetAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // findViewById returns null when the inflated layout has no view with that id. Any field
        // may then be null, which is why setParticipantCount checks participantCount before use.
        CardView slideView = itemView.findViewById(R.id.slide_view);
        ImageView cover = itemView.findViewById(R.id.iv_cover);
        TextView tvTopic = itemView.findViewById(R.id.tv_topic_name);
        TextView tvHost = itemView.findViewById(R.id.tv_host_Name);
        TextView tvStartTime = itemView.findViewById(R.id.tv_start_time);
        TextView tvParticipent = itemView.findViewById(R.id.tv_participent);
        TextView tvEndTime = itemView.findViewById(R.id.tv_end_time);
        TextView tvMid = itemView.findViewById(R.id.tv_meet_id);
        Button btnAction = itemView.findViewById(R.id.btnAction);
        ImageButton btnDecline = itemView.findViewById(R.id.btn_decline);
        TextView tvStatus = itemView.findViewById(R.id.tv_status);
        View cancelView = itemView.findViewById(R.id.cancel);
        ImageButton play = itemView.findViewById(R.id.btnActionPlay);
        ImageButton download = itemView.findViewById(R.id.btnActionDownload);
        View viewListMain = itemView.findViewById(R.id.view_list_main_content);
        View viewListAction = itemView.findViewById(R.id.view_list_repo_action_container);
        TextView tvEmpty = itemView.findViewById(R.id.tv_empty_view);
        TextView dateText = itemView.findViewById(R.id.item_date_textview);

        coverImage = cover;
        topicName = tvTopic;
        hostName = tvHost;
        startTime = tvStartTime;
        participantCount = tvParticipent;
        endTime = tvEndTime;
        meetId = tvMid;
        actionButton = btnAction;
        declineButton = btnDecline;
        statusView = tvStatus;
        contentView = viewListMain;
        repoActionContainer = viewListAction;
        playButton = play;
        downloadButton = download;
        this.cancelView = cancelView;
        emptyView = tvEmpty;
        dateView = dateText;
    }

    /**
     * Shows the number of members beyond the first. Four members give " +3"; one or zero members
     * clear the text.
     */
    public final void setParticipantCount(Meet meet) {
        // The meet and its member list must be non-null, even when the count view is absent.
        int count = meet.getMembers().size();
        if (participantCount != null) {
            if (count > 1) {
                participantCount.setText(" +" + (count - 1));
            } else {
                this.participantCount.setText("");
            }
        }
    }
}

/*
 * Holds the views of one trigger list row, each looked up once by id from the inflated layout. The
 * adapter uses it for both date header rows and trigger rows. A view the inflated layout does not
 * contain is null, which is why the adapter checks each field before using it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class TriggerItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView triggerTime;
    public final TextView triggerEvent;
    public final TextView triggerName;
    public final ImageView triggerIcon;
    public final View triggerContent;

    /**
     * Swipe actions revealed behind the row content; TriggerSwipeViewHolder reads this container's
     * width.
     */
    public final View slideActionContainer;
    public final View actionFollowUp;
    public final View actionMarkComplete;

    public TriggerItemViewHolder(View itemView) {
        super(itemView);

        slideActionContainer = itemView.findViewById(R.id.slide_action_container);
        actionFollowUp = itemView.findViewById(R.id.action_followup);
        actionMarkComplete = itemView.findViewById(R.id.action_markcomplete);

        triggerContent = itemView.findViewById(R.id.trigger_list_content);
        triggerIcon = itemView.findViewById(R.id.iv_item_trigger_icon);
        triggerName = itemView.findViewById(R.id.tv_item_trigger_name);
        triggerEvent = itemView.findViewById(R.id.tv_item_trigger_event);
        triggerTime = itemView.findViewById(R.id.tv_item_trigger_time);
    }
}

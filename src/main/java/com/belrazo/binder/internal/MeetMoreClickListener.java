/*
 * Click handler for a meeting flow item's "more" control. If the holder has a flow listener, it
 * passes the clicked view and the resource's id, then triggers a long click on the whole item.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.flow.meet.MeetFlowViewHolder$OnMeetFlowListener;

public final class MeetMoreClickListener implements View.OnClickListener {
    public final MeetFlowItemViewHolder viewHolder;
    public final BinderResource resource;

    public MeetMoreClickListener(MeetFlowItemViewHolder viewHolder, BinderResource resource) {
        this.viewHolder = viewHolder;
        this.resource = resource;
    }

    @Override
    public final void onClick(View view) {
        MeetFlowViewHolder$OnMeetFlowListener onMeetFlowListener = this.viewHolder.listener;
        if (onMeetFlowListener != null) {
            onMeetFlowListener.onMoreClick(view, this.resource.getId());
        }
        // This runs whether or not a listener is set, so the item's long-click handling still
        // fires after any listener call.
        this.viewHolder.itemView.performLongClick();
    }
}

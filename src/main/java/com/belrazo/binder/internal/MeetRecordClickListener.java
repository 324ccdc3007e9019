/*
 * Click handler for a meet flow item's recording. It asks the holder's listener to play the
 * recording whose id comes from the bound resource.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.flow.meet.MeetFlowViewHolder$OnMeetFlowListener;

public final class MeetRecordClickListener implements View.OnClickListener {
    public final MeetFlowItemViewHolder holder;
    public final BinderResource resource;

    public MeetRecordClickListener(MeetFlowItemViewHolder meetFlowHolder, BinderResource binderResource) {
        this.holder = meetFlowHolder;
        this.resource = binderResource;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a listener set after binding is still used. If it
        // is null, the click is ignored.
        MeetFlowViewHolder$OnMeetFlowListener listener = this.holder.listener;
        if (listener != null) {
            listener.onPlayRecord(view, this.resource.getId());
        }
    }
}

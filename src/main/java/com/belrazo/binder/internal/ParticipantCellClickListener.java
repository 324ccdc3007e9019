/*
 * Forwards a click on a participant cell to the owning holder's meet flow listener, which is read
 * at click time. Does nothing when that listener is unset.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.flow.meet.MeetFlowViewHolder$OnMeetFlowListener;

public final class ParticipantCellClickListener implements View.OnClickListener {
    public final MeetFlowItemViewHolder owner;

    public ParticipantCellClickListener(MeetFlowItemViewHolder meetFlowItemViewHolder) {
        this.owner = meetFlowItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        MeetFlowViewHolder$OnMeetFlowListener listener = this.owner.listener;
        if (listener != null) {
            listener.onParticipantCellClick();
        }
    }
}

package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ParticipantsBarConfiguration implements SimpleBarConfiguration {

    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Participants);
        actionBarView.setLeftButtonText(R.string.Cancel, null);
        actionBarView.setRightButtonText(R.string.INVITE, null);
        boolean isAttendee = LiveMeetManager.getInst().isAttendee();
        // The invite button is made INVISIBLE, which keeps its layout space. This happens when
        // inviting is disabled, or for an attendee when attendee invites are disabled.
        if (!MXUIFeatureConfig.hasInviteParticipant()) {
            actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
        } else if (!MXUIFeatureConfig.hasInviteForAttendee() && isAttendee) {
            actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
        }
    }
}

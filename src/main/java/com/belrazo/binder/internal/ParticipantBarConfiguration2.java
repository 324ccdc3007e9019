/*
 * Sets up the participants action bar: title, a Cancel left button with a null listener, and an
 * unpadded add-contact image button shown through the right flipper. The flipper is then made
 * invisible again when inviting participants is off, or when the current user is an attendee and
 * inviting by attendees is off.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Configuration for the participants action bar.
 *
 */
public final class ParticipantBarConfiguration2 implements SimpleBarConfiguration {
    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Participants);
        actionBarView.setLeftButtonText(R.string.Cancel, null);
        actionBarView.rightImageButton.setImageResource(R.drawable.add_contact_button);
        actionBarView.rightImageButton.setPadding(0, 0, 0, 0);
        actionBarView.rightFlipper.setVisibility(View.VISIBLE);
        // Show the image button child of the right flipper
        actionBarView.rightFlipper.setDisplayedChild(1);
        // INVISIBLE, unlike GONE, keeps the flipper's layout space.
        if (!MXUIFeatureConfig.hasInviteParticipant())
            actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
        boolean isAttendee = LiveMeetManager.getInst().isAttendee();
        if (!MXUIFeatureConfig.hasInviteForAttendee() && isAttendee)
            actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
    }
}

/*
 * Sets up a meeting participants screen's action bar. It stores the bar on the fragment so the
 * title can be changed later, shows the left switcher, hides the right flipper, and sets the title
 * to the attendee count.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class BarTitleConfiguration implements SimpleBarConfiguration {

    public final MeetParticipantsFragment owner;

    public BarTitleConfiguration(MeetParticipantsFragment g) {
        owner = g;
    }

    @Override
    public final void configure(ActionBarView barView) {
        owner.actionBar = barView;
        barView.leftSwitcher.setVisibility(View.VISIBLE);
        barView.rightFlipper.setVisibility(View.INVISIBLE);
        if (owner.actionBar != null) {
            // The title is the localized label followed by the count in parentheses with no space,
            // so an attendeeCount of 3 gives the label plus "(3)".
            owner.actionBar.setTitle(owner.getString(R.string.Participants) + "(" + owner.attendeeCount + ")");
        }
    }
}

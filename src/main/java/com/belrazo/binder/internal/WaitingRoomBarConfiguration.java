/*
 * Sets up the action bar for a waiting room fragment. It stores the bar on the fragment and
 * chooses the title and buttons from the fragment's room state. The fragment then handles the
 * bar's clicks.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class WaitingRoomBarConfiguration implements SimpleBarConfiguration {
    public final AnonymousWaitingRoomFragment fragment;

    public WaitingRoomBarConfiguration(AnonymousWaitingRoomFragment anonymousWaitingRoomFragment) {
        this.fragment = anonymousWaitingRoomFragment;
    }

    @Override // com.belrazo.binder.ui.base.SimpleBarConfiguration
    public final void configure(ActionBarView actionBarView) {
        AnonymousWaitingRoomFragment anonymousWaitingRoomFragment = this.fragment;
        anonymousWaitingRoomFragment.actionBar = actionBarView;
        // Cancel is set first for every state. State 2 hides it again below.
        anonymousWaitingRoomFragment.actionBar.setLeftButtonText(R.string.Cancel, null);
        // State 3 shows Join with the right buttons hidden. State 2 shows the waiting room title
        // with Close on the right and no left button. Any other state shows the waiting room title
        // with Cancel only.
        if (this.fragment.roomState == 3) {
            // INVISIBLE keeps the flipper's space, so the title keeps its position.
            this.fragment.actionBar.rightFlipper.setVisibility(View.INVISIBLE);
            this.fragment.actionBar.setTitle(R.string.Join);
        } else if (this.fragment.roomState == 2) {
            this.fragment.actionBar.setTitle(R.string.waiting_room);
            this.fragment.actionBar.hideLeftButton();
            this.fragment.actionBar.setRightButtonText(R.string.Close, null);
        } else {
            this.fragment.actionBar.setTitle(R.string.waiting_room);
        }
        // The fragment is the click listener for the whole bar and must implement
        // View.OnClickListener.
        this.fragment.actionBar.setOnClickListener(this.fragment);
    }
}

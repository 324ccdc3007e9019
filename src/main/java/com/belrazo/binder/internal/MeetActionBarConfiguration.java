package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class MeetActionBarConfiguration implements SimpleBarConfiguration {
    public final MeetJoinFragment state;

    public MeetActionBarConfiguration(MeetJoinFragment meetJoinFragment) {
        this.state = meetJoinFragment;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        MeetJoinFragment fragment = this.state;
        // Stores the bar on the fragment so later code can reach it.
        fragment.actionBar = actionBarView;
        // meetType 1 gets Start on the right and Cancel on the left. Every other type gets only
        // Cancel on the right and no left button.
        if (fragment.meetType == 1) {
            actionBarView.setTitle(R.string.Meet_Now);
            actionBarView.setRightButtonText(R.string.Start, null);
            actionBarView.setLeftButtonText(R.string.Cancel, null);
            return;
        }
        actionBarView.setTitle(R.string.Meet);
        actionBarView.setRightButtonText(R.string.Cancel, null);
    }
}

/*
 * Sets up a fixed Meet action bar with a title, a Cancel left button that gets no listener here,
 * and a bold Schedule right button.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class MeetBarConfiguration implements SimpleBarConfiguration {

    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Meet);
        actionBarView.setLeftButtonText(R.string.Cancel, null);
        actionBarView.setRightButtonBoldText(R.string.Schedule);
    }
}

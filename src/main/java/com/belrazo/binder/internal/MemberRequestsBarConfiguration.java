/*
 * Sets up the action bar for the member-requests screen: a title, a back chevron with no listener,
 * and a "more" image button on the right.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class MemberRequestsBarConfiguration implements SimpleBarConfiguration {
    @Override
    public void configure(ActionBarView actionBar) {
        actionBar.setTitle(R.string.FR_Member_Requests);
        actionBar.setLeftChevronButton(R.string.Back, null);
        actionBar.rightImageButton.setImageResource(R.drawable.button_more);
        actionBar.rightImageButton.setPadding(0, 0, 0, 0);
        // The flipper must be made visible; setDisplayedChild only chooses which child it shows.
        actionBar.rightFlipper.setVisibility(View.VISIBLE);
        actionBar.rightFlipper.setDisplayedChild(1);
    }
}

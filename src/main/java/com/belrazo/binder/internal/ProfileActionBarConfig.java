/*
 * Sets up the action bar for the profile screen with a Profile title and a Back chevron with no
 * listener passed. It hides the right flipper, which still keeps its layout space.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ProfileActionBarConfig implements SimpleBarConfiguration {
    @Override
    public void configure(ActionBarView actionbar) {
        actionbar.setTitle(R.string.Profile);
        actionbar.setLeftChevronButton(R.string.Back, null);
        actionbar.rightFlipper.setVisibility(View.INVISIBLE);
    }
}

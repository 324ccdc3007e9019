/*
 * Sets up the action bar for the to-do screen with a My To Dos title and a Back chevron with no
 * listener passed. It hides the right flipper, which keeps its space.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ToDosActionBarConfig implements SimpleBarConfiguration {
    @Override
    public void configure(ActionBarView actionbar) {
        actionbar.setTitle(R.string.My_To_Dos);
        actionbar.rightFlipper.setVisibility(View.INVISIBLE);
        actionbar.setLeftChevronButton(R.string.Back, null);
    }
}

/*
 * Sets up the action bar for the shared binders screen: a title, a back chevron with no listener
 * of its own, and a right button that is hidden but still takes up its space.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class SharedBindersBarConfiguration implements SimpleBarConfiguration {

    @Override
    public void configure(ActionBarView actionBar) {
        actionBar.setTitle(R.string.Shared_Binders);
        actionBar.setLeftChevronButton(R.string.Back, null);
        actionBar.rightTextButton.setVisibility(View.INVISIBLE);
    }
}

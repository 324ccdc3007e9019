package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Action bar of the favorites list: its title, no left button, and Done on the right, which
 * closes the screen (FavoritesFragment.onClick).
 */
public final class FavoritesBarConfiguration implements SimpleBarConfiguration {
    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Favorited_Items);
        actionBarView.hideLeftButton();
        actionBarView.setRightButtonText(R.string.Done, null);
    }
}

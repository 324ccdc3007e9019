/*
 * Styles the action bar for the mentions screen: title, no left button, a Close text button with a
 * null listener, a themed background colour and white title and button text.
 */
package com.belrazo.binder.internal;

import android.graphics.Color;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class MentionsBarConfiguration implements SimpleBarConfiguration {

    @Override
    public void configure(ActionBarView actionBar) {
        actionBar.setTitle(R.string.Mentions);
        actionBar.hideLeftButton();
        actionBar.setRightButtonText(R.string.Close, null);
        int color = ApplicationDelegate.getColor(R.color.search_action_bar_bg);
        actionBar.setHeaderbarBackgroundColor(color);
        actionBar.setTitleTextColor(Color.WHITE);
        actionBar.setRightButtonTextColor(Color.WHITE);
    }
}

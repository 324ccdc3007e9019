/*
 * Sets up the location screen's action bar with a title, a bold Send button on the right and a
 * Cancel button on the left. It also hands the bar back to the presenter and wires clicks to a
 * LocationClickListener.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class LocationBarConfiguration implements SimpleBarConfiguration {
    public final LocationFragment presenter;

    public LocationBarConfiguration(LocationFragment presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void configure(ActionBarView actionBar) {
        // Stores the bar on the presenter so the fragment can reach it after configuration.
        this.presenter.actionBar = actionBar;
        // isEmpty(null) is true, so the title is always the Location string resource.
        String title = TextUtils.isEmpty(null) ? this.presenter.getString(R.string
                .Location) : null;
        actionBar.setRightButtonBoldText(R.string.Send);
        actionBar.setLeftButtonText(R.string.Cancel, null);
        actionBar.setTitle(title);
        actionBar.setOnClickListener(new LocationClickListener(this));
    }
}

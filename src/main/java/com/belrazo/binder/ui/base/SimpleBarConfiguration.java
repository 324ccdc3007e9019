package com.belrazo.binder.ui.base;

import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Sets up the action bar (title, buttons) for the fragment on top of an MXActivity.
 */
public interface SimpleBarConfiguration {

    void configure(ActionBarView actionBarView);
}

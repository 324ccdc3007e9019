package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * The flow details screens' action bar: the screen keeps the bar and sets its back button.
 */
public final class FlowBarConfiguration implements SimpleBarConfiguration {
    public final AbsFlowDetailsFragment fragment;

    public FlowBarConfiguration(AbsFlowDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void configure(ActionBarView actionBar) {
        fragment.actionBar = actionBar;
        fragment.updateBackButton();
    }
}

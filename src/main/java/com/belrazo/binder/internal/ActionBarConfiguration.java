/*
 * Hands the configured action bar to the owning ChecklistView: it stores the bar on that view and
 * then asks the view to refresh its toolbar.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ActionBarConfiguration implements SimpleBarConfiguration {
    public final ChecklistView owner;

    public ActionBarConfiguration(ChecklistView checklistView) {
        this.owner = checklistView;
    }

    @Override
    public final void configure(ActionBarView actionBar) {
        this.owner.actionBar = actionBar;
        this.owner.updateToolbar();
    }
}

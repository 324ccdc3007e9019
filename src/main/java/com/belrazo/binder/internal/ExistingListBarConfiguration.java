/*
 * Configures the action bar for the existing checklist screen: a left chevron button set with 0
 * and null, a hidden right flipper, and a title from the owner fragment's string resources.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ExistingListBarConfiguration implements SimpleBarConfiguration {
    public final ExistChecklistFragment owner;

    public ExistingListBarConfiguration(final ExistChecklistFragment checklistFragment) {
        this.owner = checklistFragment;
    }

    @Override
    public void configure(final ActionBarView view) {
        view.setLeftChevronButton(0, null);
        // INVISIBLE hides the flipper but keeps its space in the layout.
        view.rightFlipper.setVisibility(View.INVISIBLE);

        // Fragment.getString needs the fragment attached to a context, or it throws.
        String title = owner.getString(R.string.Existing_List);
        view.setTitle(title);
    }
}

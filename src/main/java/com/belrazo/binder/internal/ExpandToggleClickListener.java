/*
 * Toggles an ExpandableTextView between its states each time the attached view is clicked.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.widget.ExpandableTextView;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final ExpandableTextView textView;

    public ExpandToggleClickListener(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    @Override
    public final void onClick(View view) {
        this.textView.toggle();
    }
}

/*
 * Click handler that hides the highlights fragment's filter layout and then has the fragment
 * refresh its dropdown arrow to match.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final HighlightsFragment panel;
    public DismissClickListener(HighlightsFragment fragment) {
        this.panel = fragment;
    }
    @Override
    public final void onClick(View view) {
        panel.filterLayout.setVisibility(View.GONE);
        panel.updateDropdownArrow();
    }
}

/*
 * Switches a HighlightsFragment to a chosen filter tab. It hides the filter layout, refreshes the
 * dropdown arrow, moves the pager without animation, saves the choice and shows the choice's label
 * as the filter title.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.TextView;

public final class TabSwitchTask implements Runnable {
    public final HighlightsFragment owner;
    public final int position;

    public TabSwitchTask(HighlightsFragment highlightsFragment, int position) {
        this.owner = highlightsFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        View maskView = this.owner.filterLayout;
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        this.owner.updateDropdownArrow();
        this.owner.viewPager.getCurrentItem();
        int position = this.position;
        int page;
        // Positions other than the three known tabs fall back to the first page
        if (position != 0) {
            page = 1;
            if (position != 1) {
                page = 2;
                if (position != 2) {
                    page = 0;
                }
            }
        } else {
            page = 0;
        }
        // The raw position, not the mapped page, is what gets saved and used for the title:
        // position 5 shows page 0 but saves 5 and reads filterAdapter item 5.
        this.owner.viewPager.setCurrentItem(page, false);
        this.owner.saveSelectedPosition(this.position);
        HighlightsFragment owner = this.owner;
        TextView filterTitle = owner.filterText;
        if (filterTitle != null) {
            filterTitle.setText((CharSequence) owner.filterAdapter.getItem(this.position));
        }
    }
}

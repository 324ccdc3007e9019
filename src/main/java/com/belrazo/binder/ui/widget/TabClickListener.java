/*
 * Selects the ViewPager page that matches a clicked tab view's index, and reports a repeat tap on
 * the current tab to the indicator's reselect listener.
 */
package com.belrazo.binder.ui.widget;

import android.view.View;

import com.belrazo.binder.internal.TabPageIndicatorTextView;

public final class TabClickListener implements View.OnClickListener {
    public final TabPageIndicator indicator;

    public TabClickListener(TabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onClick(View view) {
        TabPageIndicatorTextView tabView = (TabPageIndicatorTextView) view;
        // The current page is read before setCurrentItem so that a tap on the already selected tab
        // can still be detected afterwards.
        int currentItem = this.indicator.viewPager.getCurrentItem();
        int index = tabView.index;
        this.indicator.viewPager.setCurrentItem(index);

        if ((currentItem == index) && (this.indicator.tabReselectedListener != null)) {
            this.indicator.tabReselectedListener.onTabReselected(index);
        }
    }
}

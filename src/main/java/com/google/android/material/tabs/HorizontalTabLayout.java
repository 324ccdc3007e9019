package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.R;

import com.belrazo.binder.internal.HorizontalTabView;
import com.belrazo.binder.internal.TabIndicatorView;
import com.belrazo.binder.internal.TabItem;
import com.belrazo.binder.internal.TabLayoutDataObserver2;

import java.util.ArrayList;

/**
 * The app's tab layout whose tab views (HorizontalTabView) sit in a row under a sliding indicator
 * (TabIndicatorView) that follows the pager's scrolling, its tabs the pages of a ViewPager's
 * adapter. Its state is kept under the names its tab views, strip and listeners read.
 */
public class HorizontalTabLayout extends HorizontalScrollView {
    /** The tabs, in order. */
    public final ArrayList<TabItem> a = new ArrayList<>();
    public TabItem selectedTab;
    public final TabIndicatorView strip;
    /** Tab padding: start, top, end, bottom. */
    public int d;
    public int e;
    public int f;
    public int g;
    /** The tabs' text appearance, text colours, text size and smaller size for wrapped text. */
    public int h;
    public ColorStateList i;
    public float j;
    public float k;
    /** The tabs' background resource (0 none) and largest width. */
    public int l;
    public int m;
    /** Tab gravity (0 fill, 1 centre) and mode (0 scrollable, 1 fixed). */
    public int r = 0;
    public int s = 1;
    /** The pager the tabs follow, its adapter and the observer of that adapter. */
    public ViewPager x;
    public PagerAdapter pagerAdapter;
    public DataSetObserver pagerObserver;

    public HorizontalTabLayout(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        // fixed mode: the strip is as wide as the layout
        setFillViewport(true);
        strip = new TabIndicatorView(this, context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        h = R.style.TextAppearance_Design_Tab;
        j = getResources().getDimensionPixelSize(R.dimen.design_tab_text_size);
        k = getResources().getDimensionPixelSize(R.dimen.design_tab_text_size_2line);
        m = getResources().getDimensionPixelSize(R.dimen.design_tab_max_width);
    }

    public int getTabCount() {
        return a.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public int getTabMaxWidth() {
        return m;
    }

    /** dps in pixels. */
    public int j(int dps) {
        return Math.round(getResources().getDisplayMetrics().density * dps);
    }

    /** Selects the tab (null: none), moving the indicator to it when asked, and the pager's page. */
    public void l(TabItem tab, boolean updateIndicator) {
        int position = tab != null ? tab.position : -1;
        if (updateIndicator && position != -1) {
            strip.animateToTab(position, 300);
        }
        selectedTab = tab;
        for (int n = 0; n < strip.getChildCount(); n++) {
            strip.getChildAt(n).setSelected(n == position);
        }
        if (x != null && position != -1 && x.getCurrentItem() != position) {
            x.setCurrentItem(position);
        }
    }

    /**
     * Follows the pager's scrolling: the indicator between position and the next tab by offset
     * (when asked), the strip scrolled to keep it in view (scrollable mode), the nearer tab shown
     * selected (when asked).
     */
    public void d(int position, float offset, boolean updateSelectedText, boolean updateIndicator) {
        int rounded = Math.round(position + offset);
        if (rounded < 0 || rounded >= strip.getChildCount()) {
            return;
        }
        if (updateIndicator) {
            strip.selectedPosition = position;
            strip.positionOffset = offset;
            strip.updateIndicatorPosition();
        }
        if (s == 0) {
            android.view.View tab = strip.getChildAt(position);
            int left = tab.getLeft() + Math.round(offset * tab.getWidth());
            scrollTo(Math.max(0, left + tab.getWidth() / 2 - getWidth() / 2), 0);
        }
        if (updateSelectedText) {
            for (int n = 0; n < strip.getChildCount(); n++) {
                strip.getChildAt(n).setSelected(n == rounded);
            }
        }
    }

    /** Makes one tab of each page of the pager's adapter, titled by it, and selects the pager's page. */
    public void m() {
        strip.removeAllViews();
        a.clear();
        selectedTab = null;
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int n = 0; n < count; n++) {
            TabItem tab = new TabItem();
            tab.title = pagerAdapter.getPageTitle(n);
            tab.tabLayout = this;
            tab.position = n;
            tab.host = new HorizontalTabView(this, getContext());
            tab.host.tab = tab;
            tab.host.updateTabViews();
            a.add(tab);
            strip.addView(tab.host, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        i(false);
        if (x != null && count > 0) {
            l(a.get(Math.min(x.getCurrentItem(), count - 1)), true);
        }
    }

    /** Takes the pager's adapter (watching its data when asked) and remakes the tabs from it. */
    public void f(PagerAdapter adapter, boolean watch) {
        if (pagerAdapter != null && pagerObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        pagerAdapter = adapter;
        if (watch && adapter != null) {
            if (pagerObserver == null) {
                pagerObserver = new TabLayoutDataObserver2(this);
            }
            adapter.registerDataSetObserver(pagerObserver);
        }
        m();
    }

    /** Lays the tab views out again: in fixed mode with fill gravity they share the width equally. */
    public void i(boolean requestLayout) {
        for (int n = 0; n < strip.getChildCount(); n++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(n).getLayoutParams();
            if (s == 1 && r == 0) {
                lp.width = 0;
                lp.weight = 1;
            } else {
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
            }
            if (requestLayout) {
                strip.getChildAt(n).requestLayout();
            }
        }
    }
}

package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.R;

import com.belrazo.binder.internal.AnimatedTabIndicatorView;
import com.belrazo.binder.internal.TabLayoutDataObserver;
import com.belrazo.binder.internal.TabView;
import com.belrazo.binder.internal.VerticalTabItem;

import java.util.ArrayList;

/**
 * The app's tab layout whose tab views stack icon over text (TabView), under an indicator strip
 * (AnimatedTabIndicatorView), its tabs the pages of a ViewPager's adapter. Its state is kept under
 * the names its tab views, strip and listeners read.
 */
public class VerticalTabLayout extends HorizontalScrollView {
    /** The tabs, in order. */
    public final ArrayList<VerticalTabItem> a = new ArrayList<>();
    public VerticalTabItem selectedTab;
    public final AnimatedTabIndicatorView strip;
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
    public int q = 0;
    public int r = 1;
    /** The pager the tabs follow, its adapter and the observer of that adapter. */
    public ViewPager w;
    public PagerAdapter pagerAdapter;
    public DataSetObserver pagerObserver;

    public VerticalTabLayout(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        // fixed mode: the strip is as wide as the layout
        setFillViewport(true);
        strip = new AnimatedTabIndicatorView(this, context);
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

    /** Selects the tab (null: none), moving the indicator to it when asked, and the pager's page. */
    public void i(VerticalTabItem tab, boolean updateIndicator) {
        int position = tab != null ? tab.position : -1;
        if (updateIndicator && position != -1) {
            strip.animateToTab(position, 300);
        }
        selectedTab = tab;
        for (int n = 0; n < strip.getChildCount(); n++) {
            strip.getChildAt(n).setSelected(n == position);
        }
        strip.selectedIndex = position;
        if (w != null && position != -1 && w.getCurrentItem() != position) {
            w.setCurrentItem(position);
        }
    }

    /** Makes one tab of each page of the pager's adapter, titled by it, and selects the pager's page. */
    public void j() {
        strip.removeAllViews();
        a.clear();
        selectedTab = null;
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int n = 0; n < count; n++) {
            VerticalTabItem tab = new VerticalTabItem();
            tab.title = pagerAdapter.getPageTitle(n);
            tab.tabLayout = this;
            tab.position = n;
            tab.tabView = new TabView(this, getContext());
            tab.tabView.tab = tab;
            tab.tabView.updateTab();
            a.add(tab);
            strip.addView(tab.tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        g(false);
        if (w != null && count > 0) {
            i(a.get(Math.min(w.getCurrentItem(), count - 1)), true);
        }
    }

    /** Takes the pager's adapter (watching its data when asked) and remakes the tabs from it. */
    public void d(PagerAdapter adapter, boolean watch) {
        if (pagerAdapter != null && pagerObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        pagerAdapter = adapter;
        if (watch && adapter != null) {
            if (pagerObserver == null) {
                pagerObserver = new TabLayoutDataObserver(this);
            }
            adapter.registerDataSetObserver(pagerObserver);
        }
        j();
    }

    /** Lays the tab views out again: in fixed mode with fill gravity they share the width equally. */
    public void g(boolean requestLayout) {
        for (int n = 0; n < strip.getChildCount(); n++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(n).getLayoutParams();
            if (r == 1 && q == 0) {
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

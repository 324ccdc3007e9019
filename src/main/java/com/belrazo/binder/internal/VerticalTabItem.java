/*
 * Plain data for one vertical tab: icon, title, subtitle, an optional custom view, links to its
 * layout and tab view, and a position that starts at -1.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.VerticalTabLayout;

public final class VerticalTabItem {
    public Drawable icon;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public VerticalTabLayout tabLayout;
    public TabView tabView;
    public int position = -1;
}

/*
 * Mutable holder for one tab's title, description, icon, custom view, owning layout and host view.
 * position starts at -1, outside any valid index, until it is set.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.HorizontalTabLayout;

public final class TabItem {
    public CharSequence contentDescription;

    public Drawable icon;
    public View customView;
    public HorizontalTabLayout tabLayout;
    public HorizontalTabView host;
    public CharSequence title;
    public int position = -1;
}

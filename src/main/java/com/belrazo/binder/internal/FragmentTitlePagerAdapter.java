/*
 * Supplies a ViewPager with fragments from a list in list order, with each page title read from
 * the string resource id at the same position.
 */
package com.belrazo.binder.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belrazo.binder.ui.app.ApplicationDelegate;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter over a list of fragments with optional page title string resources. */
public final class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    public List fragments;
    public final int[] titleIds;

    public FragmentTitlePagerAdapter(FragmentManager fragmentManager, List fragments, int[] titleIds) {
        super(fragmentManager);
        this.fragments = fragments;
        // A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
        if (fragments == null) {
            this.fragments = new ArrayList();
        }
        this.titleIds = titleIds;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Without title ids, the base adapter's default title (null) is used; otherwise titleIds
        // needs an entry for every position, or an ArrayIndexOutOfBoundsException is thrown.
        if (titleIds == null) {
            return super.getPageTitle(position);
        } else {
            return ApplicationDelegate.getString(titleIds[position]);
        }
    }
}

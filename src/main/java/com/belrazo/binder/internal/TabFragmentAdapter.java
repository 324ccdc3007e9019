/*
 * Pages the fragments whose class names are listed in the owning HighlightsFragment. Each page is
 * created by class name with no arguments and gets the owner as its target fragment with request
 * code 0. The page the pager currently shows is kept in currentFragment.
 */
package com.belrazo.binder.internal;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class TabFragmentAdapter extends FragmentStatePagerAdapter {
    public Fragment currentFragment;
    public final HighlightsFragment owner;

    public TabFragmentAdapter(HighlightsFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        // The page count follows the owner's list, so any change to that list has to be reported
        // to the adapter.
        return this.owner.fragmentClasses.size();
    }

    @Override
    public final Fragment getItem(int position) {
        String fragmentClz = this.owner.fragmentClasses.get(position);
        Fragment fragment = Fragment.instantiate(this.owner.getContext(), fragmentClz, null);
        fragment.setTargetFragment(this.owner, 0);
        return fragment;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The stored page is whatever object the pager passes, and it is recorded before the
        // superclass handles it.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}

/*
 * Describes a tab set by position: count, fragment class and instance, icon, title and view. It
 * also gives a tag per fragment class and a hook for when a tab's fragment is created.
 */
package com.belrazo.binder.ui.provider;

import androidx.fragment.app.Fragment;

public interface MainTabsProvider {
    String getFragmentTag(Class<? extends Fragment> cls);

    Class<? extends Fragment> getTabClass(int position);

    int getTabCount();

    Fragment getTabFragment(int position);

    int getTabIcon(int position);

    CharSequence getTabTitle(int position);

    int getTabView(int position);

    void initialize();

    void onTabCreated(int position, Fragment fragment);
}

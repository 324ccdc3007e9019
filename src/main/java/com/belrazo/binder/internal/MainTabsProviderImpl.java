/*
 * Decides which fragment classes appear as main tabs and maps each position to its class, a new
 * fragment, an icon, a title and a recorded fragment tag. initialize must run before the other
 * methods because it fills tabClasses. On tablets it puts the two classes in directly; on phones
 * it rebuilds the shared tab list in SharedItemList.INSTANCE and copies up to five entries.
 * onTabCreated records the tags that getFragmentTag later looks up by class.
 */
package com.belrazo.binder.internal;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.provider.MainTabsProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.core.webapp.WebAppManagerFactory;

import java.util.ArrayList;
import java.util.List;

public final class MainTabsProviderImpl implements MainTabsProvider {
    /**
     * Position to fragment class, filled by initialize with consecutive keys starting at 0.
     */
    public final SparseArray<Class<? extends Fragment>> tabClasses = new SparseArray<>(5);
    /**
     * Position to fragment tag; empty until onTabCreated has run for a position.
     */
    public final SparseArray<String> tabFragmentTags = new SparseArray<>(5);

    @Override
    public final void initialize() {
        boolean isTablet = AndroidUtils.isTablet(ApplicationDelegate.getContext());
        if (isTablet) {
            tabClasses.put(0, SubscriptionTabFragment.class);
            tabClasses.put(1, HighlightsFragment.class);
        } else {
            SharedItemList sharedItemList = SharedItemList.INSTANCE;

            MyProfileInteractorImpl.getInstance().isSIPConfigured();
            Flaggr.getInstance().isEnabled(R.bool.enable_categories);
            Flaggr.getInstance().isEnabled(R.bool.enable_portal);
            WebAppManagerFactory.getInstance().getEmbeddedAppManager().isEnabled();

            // Clearing the shared list first keeps repeated initialize calls from adding the same
            // tabs again.
            sharedItemList.tabs.clear();
            ApplicationDelegate.getString(R.string.Timeline);
            sharedItemList.tabs.add(new ComparableClass(SubscriptionTabFragment.class));
            ApplicationDelegate.getString(R.string.HighLights);
            sharedItemList.tabs.add(new ComparableClass(HighlightsFragment.class));

            // At most five tabs are shown
            List<ComparableClass> list;
            // The cap takes the first five in list order; for example, seven tabs keep indices 0
            // to 4, while the two added here pass through unchanged.
            if (sharedItemList.tabs.size() > 5) {
                list = new ArrayList<>(sharedItemList.tabs.subList(0, 5));
            } else {
                list = new ArrayList<>(sharedItemList.tabs);
            }
            int idx = 0;
            for (ComparableClass klass : list) {
                // List order becomes tab position, so the timeline class sits at 0 and the
                // highlights class at 1.
                tabClasses.put(idx, klass.clazz);
                idx++;
            }
        }
    }

    @Override
    public final int getTabCount() {
        return tabClasses.size();
    }

    @Override
    public final int getTabView(int position) {
        return R.layout.tab_custom;
    }

    @Override
    public final Fragment getTabFragment(int position) {
        Fragment fragment = null;
        Class<? extends Fragment> clazz = tabClasses.get(position);
        if (clazz != null) {
            // Each call creates a new fragment instance; a position with no class returns null.
            fragment = Fragment.instantiate(ApplicationDelegate.getContext(), clazz.getName());
        }
        return fragment;
    }

    @Override
    public final Class<? extends Fragment> getTabClass(int position) {
        return tabClasses.get(position);
    }

    @Override
    public final String getFragmentTag(Class<? extends Fragment> clazz) {
        for (int i = 0, size = tabClasses.size(); i < size; i++) {
            int key = tabClasses.keyAt(i);
            Class<? extends Fragment> klass = tabClasses.get(key);
            // Classes are compared by identity, and the result is null when the class is not a tab
            // or its tab has not been created yet.
            if (klass == clazz) {
                return tabFragmentTags.get(key);
            }
        }
        return null;
    }

    @Override
    public final void onTabCreated(int position, Fragment fragment) {
        if (fragment != null) {
            // A null fragment leaves the position without a tag.
            tabFragmentTags.put(position, fragment.getTag());
        }
    }

    @Override
    public final int getTabIcon(int position) {
        // Stays 0 for a position with no class or for a class other than the two known tab
        // fragments.
        int resId = 0;
        Class<? extends Fragment> clazz = tabClasses.get(position);
        if (clazz == SubscriptionTabFragment.class) {
            resId = R.drawable.tab_timeline;
        } else if (clazz == HighlightsFragment.class) {
            resId = R.drawable.tab_flow;
        }
        return resId;
    }

    @Override
    public final CharSequence getTabTitle(int position) {
        // An unknown position or class gives an empty title rather than null.
        String title = "";
        Class<? extends Fragment> clazz = tabClasses.get(position);
        if (clazz == SubscriptionTabFragment.class) {
            title = ApplicationDelegate.getString(R.string.Timeline);
        } else if (clazz == HighlightsFragment.class) {
            title = ApplicationDelegate.getString(R.string.HighLights);
        }
        return title;
    }

}

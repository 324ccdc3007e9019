package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.todo.MyTodoActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

import helper.FragmentHelper;

/**
 * Opens a search tab's fragment, chosen by item id rather than position.
 */
public final class TabItemClickListener implements AdapterView.OnItemClickListener {
    public final GlobalSearchFragment2 fragment;

    public TabItemClickListener(GlobalSearchFragment2 globalSearchFragment2) {
        this.fragment = globalSearchFragment2;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        GlobalSearchFragment2 globalSearchFragment2;
        // Ids 0, 1 and 3 are handled. Any other id, such as 2, does nothing.
        int i2 = (int) j;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 3) {
                    return;
                }
                GlobalSearchFragment2 globalSearchFragment22 = this.fragment;
                if ("Example Android".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
                    // The keyboard is hidden before every tab switch.
                    AndroidUtils.hideSoftKeyboard(globalSearchFragment22.getContext(), globalSearchFragment22.keywordEdit);
                    UIDevice.showAdaptiveUI(globalSearchFragment22.getContext(), MyTodoActivity.class, null, null, true);
                    return;
                }
                AndroidUtils.hideSoftKeyboard(globalSearchFragment22.getContext(), globalSearchFragment22.keywordEdit);
                Bundle buildEntityArguments = globalSearchFragment22.buildEntityArguments();
                // EmbedTaskListFragment must be a MyTodoFragment, or this cast fails.
                MyTodoFragment myTodoFragment = (MyTodoFragment) Fragment.instantiate(globalSearchFragment22.getContext(), EmbedTaskListFragment.class.getName(), buildEntityArguments);
                FragmentManager childFragmentManager = globalSearchFragment22.getChildFragmentManager();
                // Uses the same transaction steps as the other two tabs, targeting stack_container
                // in the child fragment manager.
                a_2 d = FragmentHelper.beginTransaction(childFragmentManager, childFragmentManager);
                d.d(R.id.stack_container, myTodoFragment, null, 1);
                d.c(null);
                d.l(true, true);
                return;
            }
            globalSearchFragment2 = this.fragment;
            AndroidUtils.hideSoftKeyboard(globalSearchFragment2.getContext(), globalSearchFragment2.keywordEdit);
            Bundle buildEntityArguments2 = globalSearchFragment2.buildEntityArguments();
            // Id 1 opens bookmarks. BookmarksFragment must be a FavoritesFragment, or this cast
            // fails.
            FavoritesFragment favoritesFragment =
                    (FavoritesFragment) Fragment.instantiate(globalSearchFragment2.getContext(),
                            BookmarksFragment.class.getName(), buildEntityArguments2);
            FragmentManager childFragmentManager2 = globalSearchFragment2.getChildFragmentManager();
            a_2 d2 = FragmentHelper.beginTransaction(childFragmentManager2, childFragmentManager2);
            d2.d(R.id.stack_container, favoritesFragment, null, 1);
            d2.c(null);
            d2.l(true, true);
            return;
        }
        globalSearchFragment2 = this.fragment;
        AndroidUtils.hideSoftKeyboard(globalSearchFragment2.getContext(), globalSearchFragment2.keywordEdit);
        Bundle buildEntityArguments3 = globalSearchFragment2.buildEntityArguments();
        // Id 0 opens mentions. MentionsFragment must be a BaseFragment, or this cast fails.
        BaseFragment baseFragment =
                (BaseFragment) Fragment.instantiate(globalSearchFragment2.getContext(),
                        MentionsFragment.class.getName(), buildEntityArguments3);
        FragmentManager childFragmentManager3 = globalSearchFragment2.getChildFragmentManager();
        a_2 d3 = FragmentHelper.beginTransaction(childFragmentManager3, childFragmentManager3);
        d3.d(R.id.stack_container, baseFragment, null, 1);
        d3.c(null);
        d3.l(true, true);
    }
}

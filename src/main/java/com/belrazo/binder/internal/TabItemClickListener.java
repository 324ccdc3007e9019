/*
 * Handles taps on the global search tabs by opening a sub-list inside GlobalSearchFragment2. The
 * item id picks the screen: 0 opens MentionsFragment, 1 opens BookmarksFragment and 3 opens
 * EmbedTaskListFragment. Each is built with the search fragment's entity arguments and placed into
 * R.id.stack_container through the child fragment manager, and any other id does nothing. Every
 * branch first hides the soft keyboard of the keyword field.
 */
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

public final class TabItemClickListener implements AdapterView.OnItemClickListener {
    public final GlobalSearchFragment2 fragment;

    public TabItemClickListener(GlobalSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        GlobalSearchFragment2 searchFragment;
        // The row id, not the position, selects the tab; it is narrowed to int.
        int tabId = (int) id;
        if (tabId != 0) {
            if (tabId != 1) {
                if (tabId != 3) {
                    return;
                }
                GlobalSearchFragment2 fragment = this.fragment;
                // When the provider's user agent equals this string, tab 3 opens MyTodoActivity
                // through the adaptive UI instead of embedding a fragment.
                if ("Example Android".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
                    AndroidUtils.hideSoftKeyboard(fragment.getContext(), fragment.keywordEdit);
                    UIDevice.showAdaptiveUI(fragment.getContext(), MyTodoActivity.class, null, null, true);
                    return;
                }
                AndroidUtils.hideSoftKeyboard(fragment.getContext(), fragment.keywordEdit);
                Bundle arguments = fragment.buildEntityArguments();
                // EmbedTaskListFragment must be a MyTodoFragment subtype, or this cast throws
                // ClassCastException.
                MyTodoFragment myTodoFragment = (MyTodoFragment) Fragment.instantiate(fragment.getContext(), EmbedTaskListFragment.class.getName(), arguments);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // Using the child fragment manager keeps the embedded list inside the search
                // fragment's own stack_container; each branch repeats these same transaction
                // steps.
                a_2 transaction = FragmentHelper.beginTransaction(childFragmentManager, childFragmentManager);
                transaction.d(R.id.stack_container, myTodoFragment, null, 1);
                transaction.c(null);
                transaction.l(true, true);
                return;
            }
            searchFragment = this.fragment;
            AndroidUtils.hideSoftKeyboard(searchFragment.getContext(), searchFragment.keywordEdit);
            Bundle arguments = searchFragment.buildEntityArguments();
            // BookmarksFragment is instantiated but held as a FavoritesFragment, so it must extend
            // that type.
            FavoritesFragment favoritesFragment =
                    (FavoritesFragment) Fragment.instantiate(searchFragment.getContext(),
                            BookmarksFragment.class.getName(), arguments);
            FragmentManager childFragmentManager = searchFragment.getChildFragmentManager();
            a_2 transaction = FragmentHelper.beginTransaction(childFragmentManager, childFragmentManager);
            transaction.d(R.id.stack_container, favoritesFragment, null, 1);
            transaction.c(null);
            transaction.l(true, true);
            return;
        }
        searchFragment = this.fragment;
        AndroidUtils.hideSoftKeyboard(searchFragment.getContext(), searchFragment.keywordEdit);
        Bundle arguments = searchFragment.buildEntityArguments();
        BaseFragment baseFragment =
                (BaseFragment) Fragment.instantiate(searchFragment.getContext(),
                        MentionsFragment.class.getName(), arguments);
        FragmentManager childFragmentManager = searchFragment.getChildFragmentManager();
        a_2 transaction = FragmentHelper.beginTransaction(childFragmentManager, childFragmentManager);
        transaction.d(R.id.stack_container, baseFragment, null, 1);
        transaction.c(null);
        transaction.l(true, true);
    }
}

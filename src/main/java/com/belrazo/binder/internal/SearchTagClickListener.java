/*
 * Handles clicks in the search tag list by opening a results fragment inside the search fragment.
 * The row id, not its position, picks the target: id 0 opens MentionsFragment and id 1 opens
 * BookmarksFragment, while any other id does nothing. Both branches hide the keyboard for
 * keywordEdit and build arguments through buildEntityArguments. Each then instantiates the target
 * by class name and runs a transaction on the search fragment's child fragment manager, passing
 * R.id.stack_container.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.AndroidUtils;


public final class SearchTagClickListener implements AdapterView.OnItemClickListener {
    public final SearchResultsFragment fragment;

    public SearchTagClickListener(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must report ids 0 and 1 for these rows; the long id is narrowed to int
        // before the switch.
        switch ((int) id) {
            case 0: {
                SearchResultsFragment fragment = this.fragment;
                // The keyboard is hidden before the transaction so it is not left open over the
                // new fragment.
                AndroidUtils.hideSoftKeyboard(fragment.getContext(), fragment.keywordEdit);
                Bundle args = fragment.buildEntityArguments();
                // Both targets get the same arguments from buildEntityArguments();
                // MentionsFragment must be a BaseFragment, or the cast throws.
                BaseFragment fg = (BaseFragment) Fragment.instantiate(fragment.getContext(), MentionsFragment.class.getName(), args);
                // The child fragment manager keeps the new fragment inside this search fragment.
                FragmentManager fm = fragment.getChildFragmentManager();
                androidx.fragment.app.a_2 ft = helper.FragmentHelper.beginTransaction(fm, fm);
                ft.d(R.id.stack_container, fg, null, 1);
                ft.c(null);
                ft.l(true, true);
                break;
            }
            case 1: {
                SearchResultsFragment fragment = this.fragment;
                AndroidUtils.hideSoftKeyboard(fragment.getContext(), fragment.keywordEdit);
                Bundle args = fragment.buildEntityArguments();
                // BookmarksFragment must be a FavoritesFragment, or the cast throws.
                FavoritesFragment fg = (FavoritesFragment) Fragment.instantiate(fragment.getContext(), BookmarksFragment.class.getName(), args);
                FragmentManager fm = fragment.getChildFragmentManager();
                androidx.fragment.app.a_2 ft = helper.FragmentHelper.beginTransaction(fm, fm);
                ft.d(R.id.stack_container, fg, null, 1);
                ft.c(null);
                ft.l(true, true);
                break;
            }
        }
    }
}

/*
 * Shows search results by placing a results fragment in the content frame of the search layout. On
 * first creation it builds the fragment, gives it a copy of the launching intent's extras as
 * arguments, and adds it through a transaction. When the fragment manager already holds a fragment
 * in that frame, as after recreation, nothing is added.
 */
package com.belrazo.binder.ui.search.binder;

import helpers.FragmentHelper;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SearchResultsFragment;
import com.belrazo.binder.ui.base.MXActivity;

public class BinderSearchActivity extends MXActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        Bundle bundle2;
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        SearchResultsFragment searchResultsFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Skipping creation when a fragment already exists keeps a restored fragment from being
        // added a second time.
        if (searchResultsFragment == null) {
            Intent intent = getIntent();
            if (intent != null) {
                bundle2 = new Bundle();
                bundle2.putAll(intent.getExtras());
            } else {
                // With no intent, the fragment's arguments stay null.
                bundle2 = null;
            }
            searchResultsFragment = new SearchResultsFragment();
            searchResultsFragment.setArguments(bundle2);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            a_2 fragmentTransactionBeginTransaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
            fragmentTransactionBeginTransaction.d(R.id.content_frame, searchResultsFragment, (String) null, 1);
            fragmentTransactionBeginTransaction.k();
        }
    }
}

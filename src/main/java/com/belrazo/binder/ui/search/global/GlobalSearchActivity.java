/*
 * Hosts the global search fragment in the content frame of the search layout. On first creation it
 * builds the fragment with no arguments and adds it through a transaction. If the fragment manager
 * already holds a fragment in that frame, as after the activity is recreated, that fragment is
 * reused.
 */
package com.belrazo.binder.ui.search.global;

import helpers.FragmentHelper;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.GlobalSearchFragment2;
import com.belrazo.binder.ui.base.MXActivity;

public class GlobalSearchActivity extends MXActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        GlobalSearchFragment2 globalSearchFragment2 = (GlobalSearchFragment2) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The null check keeps a restored fragment from being added twice.
        if (globalSearchFragment2 == null) {
            globalSearchFragment2 = new GlobalSearchFragment2();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            a_2 fragmentTransactionBeginTransaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
            fragmentTransactionBeginTransaction.d(R.id.content_frame, globalSearchFragment2, (String) null, 1);
            fragmentTransactionBeginTransaction.k();
        }
    }
}

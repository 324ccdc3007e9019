/*
 * Forwards fragment back stack changes to the owning MXActivity. Of all the listener callbacks,
 * only the final onBackStackChanged notice is passed on, as a call to onSystemBackStackChanged.
 */
package com.belrazo.binder.internal;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.ui.base.MXActivity;

public final class ActivityBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MXActivity activity;

    public ActivityBackStackListener(MXActivity mXActivity) {
        this.activity = mXActivity;
    }

    /**
     * The start, progress, commit and cancel callbacks are left empty. Gestures and transactions
     * in flight therefore cause no activity call, and only a finished change reaches the activity.
     */
    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public void onBackStackChangeCancelled() {
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public void onBackStackChangeProgressed(BackEventCompat backEventCompat) {
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        this.activity.onSystemBackStackChanged();
    }
}

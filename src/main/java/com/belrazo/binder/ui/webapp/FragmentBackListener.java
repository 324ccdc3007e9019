package com.belrazo.binder.ui.webapp;

import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentManager;

public final class FragmentBackListener implements WebAppFragment.ActionBarBackListener {

    public final WebAppActivity activity;

    /**
     * Instantiates a new Fragment back listener.
     *
     * @param activity the activity
     */
    public FragmentBackListener(WebAppActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.belrazo.binder.ui.webapp.WebAppFragment.ActionBarBackListener#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (activity.appFragment == null) {
            activity.finish();
            return;
        }
        // Leave the sorted app fragment and show the app fragment again
        a_2 fragmentTransaction = new a_2(fragmentManager);
        fragmentTransaction.e(activity.sortedAppFragment);
        fragmentTransaction.p(activity.appFragment);
        fragmentTransaction.k();
    }

}

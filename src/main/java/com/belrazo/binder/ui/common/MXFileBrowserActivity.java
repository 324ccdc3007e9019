/*
 * Handles the back press for a stack of fragments. With more than one back stack entry, a
 * FileBrowserFragment that has more than one folder level steps back one level, and any other top
 * fragment is popped. On the last entry the activity finishes, with no exit animation on tablets.
 */
package com.belrazo.binder.ui.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.ui.util.AndroidUtils;

public class MXFileBrowserActivity extends MXStackActivity {

    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            Fragment fragment = getTopFragment();
            if (fragment instanceof FileBrowserFragment && ((FileBrowserFragment) fragment).isOnTop()) {
                ((FileBrowserFragment) fragment).onBack();
            } else {
                pop();
            }

        } else {
            finish();
            if (AndroidUtils.isTablet(MXFileBrowserActivity.this)) {
                super.overridePendingTransition(0, 0);
            }
        }
    }
}

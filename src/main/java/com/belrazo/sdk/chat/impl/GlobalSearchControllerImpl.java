/*
 * Supplies the global search screen as a fragment. The controller registers itself with
 * ActionListenerManager under the key "GlobalSearchController" when constructed and stays
 * registered until cleanup. Cleanup first runs the base class cleanup and then removes that
 * registration.
 */
package com.belrazo.sdk.chat.impl;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.GlobalSearchFragment2;
import com.belrazo.sdk.chat.controller.GlobalSearchController;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

public class GlobalSearchControllerImpl extends BaseSearchControllerImpl implements GlobalSearchController {
    private static final String TAG = "GlobalSearchControllerImpl";

    public GlobalSearchControllerImpl() {
        ActionListenerManager.getInstance().putObject(null, "GlobalSearchController", this);
    }

    @Override
    public Fragment createSearchFragment() {
        Log.i(TAG, "createGlobalSearchFragment() called");
        // A new fragment is created on each call; none is reused.
        GlobalSearchFragment2 searchFragment = new GlobalSearchFragment2();
        Log.i(TAG, "createGlobalSearchFragment() returned: " + searchFragment);
        return searchFragment;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        ActionListenerManager.getInstance().removeObject(null, "GlobalSearchController");
    }
}

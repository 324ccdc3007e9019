/*
 * Web app manager whose enabled state follows whether the current user has a portal.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.util.Log;

public class EmbeddedAppManager extends WebAppManager {

    public EmbeddedAppManager(MyProfileInteractor myProfileInteractor) {
        super(myProfileInteractor);
    }

    public boolean isEnabled() {
        // Read from the current user on every call, so the result can change between calls; each
        // call also logs it.
        boolean enabled = interactor.getCurrentUser().hasPortal();
        Log.d("EmbeddedAppManager", "isEnabled: " + enabled);
        return enabled;
    }
}

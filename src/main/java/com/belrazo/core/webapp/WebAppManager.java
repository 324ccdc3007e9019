/*
 * Base for the web app managers that holds the profile interactor and reads the current user's
 * token and user id from it on every call.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.interactor.MyProfileInteractor;

public class WebAppManager {
    public WebAppManager(MyProfileInteractor interactor) {
        this.interactor = interactor;
    }
    /**
     * Subclasses use this field to check which features the current user has.
     */
    public final MyProfileInteractor interactor;

    public final String getToken() {
        return interactor.getCurrentUser().getUserToken();
    }
    public final String getCuser() {
        return interactor.getCurrentUser().getUserId();
    }
}

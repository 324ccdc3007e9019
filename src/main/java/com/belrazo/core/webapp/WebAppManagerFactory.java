/*
 * Single shared holder that lazily creates one EmbeddedAppManager and one
 * SortedSubscriptionAppManager, both backed by the MyProfileInteractorImpl instance. When a
 * factory is constructed it registers a UserStateResetListener, built with the factory itself,
 * with the binder SDK.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.GroupBindersInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.core.internal.UserStateResetListener;

public class WebAppManagerFactory {
    public static final WebAppManagerFactory instance = new WebAppManagerFactory();
    /**
     * One static interactor shared by any sorted subscription manager this factory creates.
     */
    public static final GroupBindersInteractorImpl groupBindersInteractor = new GroupBindersInteractorImpl();
    public EmbeddedAppManager embeddedAppManager = null;
    public SortedSubscriptionAppManager sortedSubscriptionAppManager = null;

    public static WebAppManagerFactory getInstance() {
        return instance;
    }

    public final EmbeddedAppManager getEmbeddedAppManager() {
        // Creation is not synchronized; the first call builds the manager and later calls return
        // the same object for as long as the field is non-null.
        if (null == embeddedAppManager) {
            embeddedAppManager = new EmbeddedAppManager(
                    MyProfileInteractorImpl.getInstance());
        }
        return embeddedAppManager;
    }

    public final SortedSubscriptionAppManager getSortedSubscriptionAppManager() {
        // Constructing the manager may start binder loading at once, so the first call to this
        // getter can trigger network requests.
        if (null == sortedSubscriptionAppManager) {
            sortedSubscriptionAppManager = new SortedSubscriptionAppManager(
                    MyProfileInteractorImpl.getInstance(),
                    groupBindersInteractor);
        }
        return sortedSubscriptionAppManager;
    }

    public WebAppManagerFactory() {
        // Every construction registers a new listener, and the static instance does so when the
        // class is first loaded.
        SdkFactory.getBinderSdk().addUserStateListener(new UserStateResetListener(this));
    }
}

/*
 * Hands out one lazily created MainTabsProviderImpl per factory, building it on the first
 * getMainTabs call.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.app.MainTabsFactory;
import com.belrazo.binder.ui.provider.MainTabsProvider;

public final class MainTabsFactoryImpl implements MainTabsFactory{

    public MainTabsProviderImpl mainTabs;

    @Override
    public MainTabsProvider getMainTabs() {
        if(mainTabs ==null) {
            synchronized (MainTabsProviderImpl.class) {
                // Checking again inside the lock keeps two threads that both saw null from each
                // creating a provider.
                if(mainTabs==null) {
                    mainTabs = new MainTabsProviderImpl();
                }
                return mainTabs;
            }
        }
        return mainTabs;
    }
}

package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.provider.MainTabsProvider;

public interface MainTabsFactory {

    MainTabsProvider getMainTabs();
}

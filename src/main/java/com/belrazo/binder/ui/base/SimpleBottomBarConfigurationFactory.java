package com.belrazo.binder.ui.base;

/**
 * A fragment that supplies the configuration of its activity's bottom bar.
 */
public interface SimpleBottomBarConfigurationFactory {

    SimpleBottomBarConfiguration getBottomBarConfiguration(boolean isRootView);
}

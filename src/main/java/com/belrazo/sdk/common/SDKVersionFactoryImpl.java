/*
 * Supplies the app version provider, building a new SDKVersionProvider on every call instead of
 * caching one.
 */
package com.belrazo.sdk.common;

import com.belrazo.binder.internal.SDKVersionProvider;
import com.belrazo.binder.ui.app.AppVersionFactory;
import com.belrazo.binder.ui.app.VersionProvider;

public class SDKVersionFactoryImpl implements AppVersionFactory {
    @Override
    public VersionProvider getVersionProvider() {
        return new SDKVersionProvider();
    }
}

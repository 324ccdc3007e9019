package com.belrazo.binder.internal;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.VersionProvider;
import com.belrazo.binder.ui.util.AndroidUtils;

/**
 * The version the SDK reports when it runs on its own (ChatClient's default version factory): the
 * version name of the host app's package, "" when it can't be read.
 */
public final class SDKVersionProvider implements VersionProvider {
    @Override
    public String getVersionName() {
        return AndroidUtils.getLocalVersionName(ApplicationDelegate.getContext());
    }
}

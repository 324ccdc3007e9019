/*
 * Holds either a server URL or an app key and secret, depending on the constructor used, and
 * leaves the other fields null. The first getProvider call builds one SDKBizServerProvider from
 * this factory. Later calls return that same provider, using double-checked locking on the
 * volatile field.
 */
package com.belrazo.sdk.common;

import com.belrazo.binder.internal.SDKBizServerProvider;
import com.belrazo.binder.ui.app.BizServerFactory;
import com.belrazo.binder.ui.app.BizServerProvider;

public class SDKBizServerFactory implements BizServerFactory {
    public volatile SDKBizServerProvider factory;

    public final String serverUrl;
    public final String appKey;
    public final String appSecret;

    public SDKBizServerFactory(String serverUrl) {
        this.serverUrl = serverUrl;
        this.appKey = null;
        this.appSecret = null;
    }

    public SDKBizServerFactory(String appKey, String appSecret) {
        this.serverUrl = null;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public BizServerProvider getProvider() {
        if (factory == null) {
            // The lock is on the provider class, not on this factory, so first calls on separate
            // factories also wait for each other.
            synchronized (SDKBizServerProvider.class) {
                if (factory == null) {
                    factory = new SDKBizServerProvider(this);
                }
            }
        }

        return factory;
    }
}

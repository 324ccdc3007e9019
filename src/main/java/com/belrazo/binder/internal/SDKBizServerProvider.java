/*
 * Supplies server settings to the SDK from a factory. The domain and websocket URLs are built from
 * the factory's serverUrl when that is non-empty. The user agent, email domain and version code
 * are fixed values, and cross-DC support is always off.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.SDKConstant;
import com.belrazo.binder.ui.app.BizServerProvider;
import com.belrazo.sdk.common.SDKBizServerFactory;

public final class SDKBizServerProvider implements BizServerProvider {
    public final SDKBizServerFactory factory;

    public SDKBizServerProvider(SDKBizServerFactory sDKBizServerFactory) {
        factory = sDKBizServerFactory;
    }

    @Override
    public final String getUserAgent() {
        return "Belrazo SDK";
    }

    @Override
    public final String getDomainUrl() {
        return !app.text.StringChecks.isEmpty(this.factory.serverUrl) ? this.factory.serverUrl.startsWith("https://") ? this.factory.serverUrl : StringHelper.combine("https://", this.factory.serverUrl) : this.factory.appKey;
    }

    @Override
    public final String getWssUrl() {
        return !app.text.StringChecks.isEmpty(this.factory.serverUrl) ? this.factory.serverUrl.startsWith("https://") ? this.factory.serverUrl.replaceFirst("https://", "wss://") : StringHelper.combine("wss://", this.factory.serverUrl) : this.factory.appSecret;
    }

    @Override
    public final boolean isCrossDCEnabled() {
        return false;
    }

    @Override
    public final String getDomainEmail() {
        return SDKConstant.BINDER_EMAIL_DOMAIN;
    }

    @Override
    public final String getResourceServerCN() {
        return "";
    }

    @Override
    public final String getResourceServerUS() {
        return "";
    }

    @Override
    public final int getVersionCode() {
        return 260813;
    }
}

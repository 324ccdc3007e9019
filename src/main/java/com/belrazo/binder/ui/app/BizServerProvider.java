package com.belrazo.binder.ui.app;

public interface BizServerProvider {

    String getDomainEmail();

    String getDomainUrl();

    String getResourceServerCN();

    String getResourceServerUS();

    String getWssUrl();

    boolean isCrossDCEnabled();

    String getUserAgent();

    int getVersionCode();
}

package com.belrazo.binder.ui.app;

public interface BizServerFactory {

    BizServerProvider getProvider();
}

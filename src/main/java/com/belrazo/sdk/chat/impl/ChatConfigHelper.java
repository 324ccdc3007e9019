package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.LazyLocationServiceFactory;
import com.belrazo.binder.internal.PageContainerFactory;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.page.PageContainerProvider;
import com.belrazo.sdk.chat.controller.ChatConfig;

/**
 * Helper class for chat configuration
 */
public class ChatConfigHelper {

    /**
     * Each call installs fresh factory instances, replacing any installed earlier, on the
     * application-wide delegate and page container provider.
     */
    public void setMapType(ChatConfig.MapType mapType) {
        // The same factories are installed for every map type.
        ApplicationDelegate.getInstance()
                .setLocationServiceFactory(new LazyLocationServiceFactory());
        PageContainerProvider
                .setPageContainerFactory(new PageContainerFactory());
    }
}

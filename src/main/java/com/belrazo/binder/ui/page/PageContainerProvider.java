package com.belrazo.binder.ui.page;

import com.belrazo.binder.internal.PageContainerFactory;

/**
 * Holds the factory used to create page containers.
 *
 */
public class PageContainerProvider {

    public static AbsPageContainerFactory factory = null;

    /**
     * Creates the default PageContainerFactory unless a factory was set first.
     */
    public static AbsPageContainerFactory getPageContainerFactory() {
        if (factory == null) {
            synchronized (PageContainerProvider.class) {
                if (factory == null) {
                    factory = new PageContainerFactory();
                }
            }
        }
        return factory;
    }

    /**
     * Passing null makes the next get call create the default factory again.
     */
    public static void setPageContainerFactory(AbsPageContainerFactory io) {
        factory = io;
    }
}

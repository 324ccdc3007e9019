/*
 * Holds one process-wide page container factory. It is created lazily as a PageContainerFactory
 * unless a factory has been set first.
 */
package com.belrazo.binder.ui.page;

import com.belrazo.binder.internal.PageContainerFactory;

/**
 * Holds the factory used to create page containers.
 *
 */
public class PageContainerProvider {

    public static volatile AbsPageContainerFactory factory = null;

    public static AbsPageContainerFactory getPageContainerFactory() {
        // Reading the volatile field once into a local keeps the fast path to a single read. The
        // recheck under the lock prevents two defaults from being created. If null is set later,
        // the next call creates a new default.
        AbsPageContainerFactory f = factory;
        if (f == null) {
            synchronized (PageContainerProvider.class) {
                f = factory;
                if (f == null) {
                    f = new PageContainerFactory();
                    factory = f;
                }
            }
        }
        return f;
    }

    public static void setPageContainerFactory(AbsPageContainerFactory io) {
        factory = io;
    }
}

/*
 * A Runnable that asks the stored page container for a new layout pass, so the request can be
 * posted and run later.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.ui.page.PageContainer;

public final class ContainerLayoutRunnable implements Runnable {
    public final PageContainer container;

    public ContainerLayoutRunnable(PageContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.requestLayout();
    }
}

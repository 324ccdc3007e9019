/*
 * Scrolls the annotation button scroll view of a page detail panel to its bottom when run.
 */
package com.belrazo.binder.internal;

public final class ScrollToBottomRunnable2 implements Runnable {
    public final PageDetailPanel host;

    public ScrollToBottomRunnable2(PageDetailPanel pageDetailPanel) {
        this.host = pageDetailPanel;
    }

    @Override
    public final void run() {
        // 130 scrolls down to the bottom
        this.host.annotationButtonsScroll.fullScroll(130);
    }
}

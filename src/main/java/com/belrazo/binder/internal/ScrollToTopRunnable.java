/*
 * Runnable that scrolls the given import fragment's recycler view back to its first item each time
 * it runs.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.importer.FileImportFragment;

public final class ScrollToTopRunnable implements Runnable {
    public final FileImportFragment fragment;

    public ScrollToTopRunnable(FileImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.recyclerView.scrollToPosition(0);
    }
}

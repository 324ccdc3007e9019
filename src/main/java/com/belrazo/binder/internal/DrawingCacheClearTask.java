/*
 * Runnable for a b_2 view that acts only while its V flag is set: it clears V and W, runs the
 * static helper c and, when a condition holds, d on the view, then redraws it.
 */
package com.belrazo.binder.internal;

import android.view.ViewGroup;

import it.sephiroth.android.library.widget.b_2;

public final class DrawingCacheClearTask implements Runnable {
    public final b_2 view;

    public DrawingCacheClearTask(b_2 listView) {
        view = listView;
    }

    @Override
    public final void run() {
        if (view.V) {
            view.W = false;
            view.V = false;
            b_2.c(view);
            // d runs only when the persistent drawing cache lacks the scrolling cache bit.
            if ((view.getPersistentDrawingCache() & ViewGroup.PERSISTENT_SCROLLING_CACHE) == 0) {
                b_2.d(view);
            }
            // Invalidation is skipped when the view always draws with its cache.
            if (!view.isAlwaysDrawnWithCacheEnabled()) {
                view.invalidate();
            }
        }
    }
}

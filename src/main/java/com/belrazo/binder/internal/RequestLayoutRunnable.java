/*
 * Runnable that calls requestLayout on the given VideoThumbsListView, so a layout pass can be
 * scheduled from any code that accepts a Runnable.
 */
package com.belrazo.binder.internal;

// request layout
public final class RequestLayoutRunnable implements Runnable {
    public final VideoThumbsListView view;

    public RequestLayoutRunnable(VideoThumbsListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}

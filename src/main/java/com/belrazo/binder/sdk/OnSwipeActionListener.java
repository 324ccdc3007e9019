package com.belrazo.binder.sdk;

/**
 * Told of a swipe on an SDK screen, with its direction.
 */
public interface OnSwipeActionListener {
    void onSwipe(int direction);
}

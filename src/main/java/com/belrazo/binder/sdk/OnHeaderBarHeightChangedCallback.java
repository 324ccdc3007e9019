package com.belrazo.binder.sdk;

/**
 * Told when the chat header bar's top edge moves: its layout top and its y position on screen.
 */
public interface OnHeaderBarHeightChangedCallback {
    void onHeightChanged(int top, int screenY);
}

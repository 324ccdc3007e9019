/*
 * Listener for a focus node. Implementers must track the focused flag, while the enter, exit and
 * rect-change callbacks default to doing nothing.
 */
package app.focus;

import app.compose.CloseClickListener;
import app.geometry.FloatRect;

public interface FocusEventListener {
    boolean isFocused();

    default void onEnter(CloseClickListener onKeyEvent) {
    }

    default void onExit(CloseClickListener onKeyEvent) {
    }

    default void onRectChanged(FloatRect relativeRect) {
    }

    void setFocused(boolean focused);
}

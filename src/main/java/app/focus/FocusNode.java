/*
 * A FocusEventListener that only stores what it is given: the focused flag, the latest enter and
 * exit handlers, and the latest rect. Each callback overwrites the previous value, and nothing
 * here runs the stored handlers.
 */
package app.focus;

import app.compose.CloseClickListener;
import app.geometry.FloatRect;

public final class FocusNode implements FocusEventListener {
    /**
     * These eight focus values are never set in this class and start as null.
     */
    public FocusStateValue nextFocus;
    public FocusStateValue previousFocus;
    public FocusStateValue upFocus;
    public FocusStateValue downFocus;
    public FocusStateValue leftFocus;
    public FocusStateValue rightFocus;
    public FocusStateValue enterFocus;
    public FocusStateValue exitFocus;
    public CloseClickListener enterHandler;
    public CloseClickListener exitHandler;
    public boolean focused;
    public FloatRect rect;

    @Override
    public final void onEnter(CloseClickListener event) {
        this.enterHandler = event;
    }

    @Override
    public final void onExit(CloseClickListener event) {
        this.exitHandler = event;
    }

    @Override
    public final void onRectChanged(FloatRect relativeRect) {
        this.rect = relativeRect;
    }

    @Override
    public final boolean isFocused() {
        return this.focused;
    }

    @Override
    public final void setFocused(boolean focused) {
        this.focused = focused;
    }
}

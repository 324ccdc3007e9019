package app.click;

import app.functions.Action;

/**
 * A button's click: runs the action the button was given.
 */
public final class ClickAction implements Action {
    public final int kind;
    public final Action action;

    public ClickAction(int kind, Action action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        return this.action.invoke();
    }
}

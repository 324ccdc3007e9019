package app.anim;

import app.functions.Action;

import kotlin.Unit;

/**
 * The action used where a caller gives none (for example a dialog's onDismiss): it does nothing.
 * kind only tells apart the places that create one.
 */
public final class NoOpLambda implements Action {
    public final int kind;

    public NoOpLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

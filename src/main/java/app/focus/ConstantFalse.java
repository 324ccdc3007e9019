package app.focus;

import app.functions.Action;
import app.lang.LambdaBase;

/**
 * Shared zero-argument action that always returns false. Use INSTANCE.
 */
public final class ConstantFalse extends LambdaBase implements Action {
    public static final ConstantFalse INSTANCE = new ConstantFalse(0);

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public ConstantFalse(int arity) {
        super(arity);
    }
}

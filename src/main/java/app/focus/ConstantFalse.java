/*
 * A no-argument function that always returns Boolean.FALSE. INSTANCE is the shared copy, built
 * with arity 0.
 */
package app.focus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFalse extends Lambda implements Function0 {
    public static final ConstantFalse INSTANCE = new ConstantFalse(0);

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public ConstantFalse(int arity) {
        super(arity);
    }
}

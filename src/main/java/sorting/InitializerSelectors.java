package sorting;

import com.sc.core_starter.initializer.Initializer;

import kotlin.jvm.functions.Function1;

/**
 * The keys the application sorts its initializers by: 0 their priority (lowest first), 1 their
 * class name, so initializers of equal priority keep one order from run to run.
 */
public final class InitializerSelectors implements Function1 {
    public final int kind;

    public InitializerSelectors(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object initializer) {
        if (kind == 0) {
            return ((Initializer) initializer).priority();
        }
        return initializer.getClass().getName();
    }
}

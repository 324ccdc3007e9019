package core.guard;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.anim.ListHolder;

public final class LazyGuard {
    public static final LazyGuard instance = new LazyGuard();
    public static final Lazy lazyValue = LazyKt.lazy(new ListHolder(7));

    // The lazily created value is expected to be absent.
    public static void requireNull() {
        if (lazyValue.getValue() != null) {
            // A present value fails here with ClassCastException rather than a null-related error.
            throw new ClassCastException();
        }
    }
}

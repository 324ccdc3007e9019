package app.core2;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class SingletonHolder {
    /**
     * INSTANCE and state are both set once, when the class is first loaded.
     */
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public static final Lazy state = LazyKt.lazy(new app.anim.ListHolder(11));

    // Fails as soon as the lazily created value is present.
    public static void assertUnset() {
        if (state.getValue() != null) {
            throw new ClassCastException();
        }
    }
}

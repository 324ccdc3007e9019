package app.core2;

import app.biometric2.LazyFactory;

import qr.p_2;

public final class SingletonHolder {
    /**
     * INSTANCE and state are both set once, when the class is first loaded.
     */
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public static final p_2 state = LazyFactory.lazy(new i2.b_2(11));

    // Fails as soon as the lazily created value is present.
    public static void assertUnset() {
        if (state.getValue() != null) {
            throw new ClassCastException();
        }
    }
}

package app.state;

import androidx.compose.runtime.g0_2;

import qr.Lazy2;

import app.biometric2.LazyFactory;

public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
    /**
     * The g0_2 is created at class load and handed to LazyFactory.lazy.
     */
    public static final Lazy2 cachedState = LazyFactory.lazy(new g0_2(5));
}

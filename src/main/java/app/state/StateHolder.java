/*
 * Holds one process-wide Lazy value, built on first access by the given initializer.
 */
package app.state;

import androidx.compose.runtime.g0_2;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
    public static final Lazy cachedState = LazyKt.lazy(new g0_2(5));
}

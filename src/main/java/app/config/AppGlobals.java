/*
 * Holds one shared instance and a value built lazily on first access.
 */
package app.config;

import androidx.compose.runtime.g0_2;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class AppGlobals {
    public static final AppGlobals INSTANCE = new AppGlobals();
    public static final Lazy lazyState = LazyKt.lazy(new g0_2(25));
}

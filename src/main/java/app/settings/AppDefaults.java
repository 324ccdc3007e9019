/*
 * Holds a single instance and one lazily built value, created on first access from g0_2(1).
 */
package app.settings;

import androidx.compose.runtime.g0_2;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class AppDefaults {
    public static final AppDefaults INSTANCE = new AppDefaults();
    public static final Lazy LAZY_VALUE = LazyKt.lazy(new g0_2(1));
}

/*
 * Keeps one shared instance and a defaults value that Kotlin's lazy builds on first access.
 */
package app.config4;

import androidx.compose.runtime.g0_2;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ConfigDefaultsHolder {
    public static final ConfigDefaultsHolder INSTANCE = new ConfigDefaultsHolder();
    public static final Lazy defaults = LazyKt.lazy(new g0_2(3));
}

/*
 * Holds one shared instance and spacingDefaults, a Lazy built from g0_2(28) the first time it is
 * read.
 */
package app.constants;

import androidx.compose.runtime.g0_2;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final Lazy spacingDefaults = LazyKt.lazy(new g0_2(28));
}

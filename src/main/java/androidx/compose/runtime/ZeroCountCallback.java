package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/** A callback of no arguments run when a watched count reaches zero (lazy-layout y0_2 kind 1). */
public interface ZeroCountCallback extends Function0<Object> {
}

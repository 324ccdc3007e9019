package es;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments (Kotlin's Function0 under the short name the app's classes use).
 */
public interface a_2 extends Function0<Object> {
}

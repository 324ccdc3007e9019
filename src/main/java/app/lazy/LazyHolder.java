/*
 * Holds a singleton and a Kotlin lazy value, which LocalProvider of kind 28 computes once, on its
 * first access.
 */
package app.lazy;

import kotlin.Lazy;

import kotlin.LazyKt;
import app.locals.LocalProvider;

public final class LazyHolder
{
   public static final LazyHolder INSTANCE = new LazyHolder ();
   public static final Lazy LAZY_VALUE = LazyKt.lazy (new LocalProvider (28));
}

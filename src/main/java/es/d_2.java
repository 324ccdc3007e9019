package es;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments (Kotlin's Function3 under the short name some classes use): they
 * implement c, and invoke hands on to it, so one can go wherever a Function3 is taken.
 */
public interface d_2 extends Function3<Object, Object, Object, Object> {
    Object c(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return c(first, second, third);
    }
}

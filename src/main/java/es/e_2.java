package es;

import kotlin.jvm.functions.Function4;

/**
 * A function of four arguments (Kotlin's Function4 under the short name some classes use): they
 * implement b, and invoke hands on to it, so one can go wherever a Function4 is taken.
 */
public interface e_2 extends Function4<Object, Object, Object, Object, Object> {
    Object b(Object first, Object second, Object third, Object fourth);

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        return b(first, second, third, fourth);
    }
}

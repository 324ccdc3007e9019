/*
 * Function1 that is also a ComposeCallback, adding release and get.
 */
package functional;

import kotlin.jvm.functions.Function1;

public interface Lookup extends ComposeCallback, Function1 {

    void release();

    Object get(Object p1);
}

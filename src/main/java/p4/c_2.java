package p4;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Steps the compiler outlined from generated code: a data class's hash step and the end of a layout
 * node's set-up.
 */
public final class c_2 {
    private c_2() {
    }

    /** One hash step of a data class: (hash + the field's hash) times the multiplier. */
    public static int d(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Sets the node's composite key hash (when it changed), then runs the node update block. */
    public static void p(int keyHash, Composer composer, Function2 setKeyHash, Composer nodeComposer, Function1 nodeUpdate) {
        androidx.compose.runtime.v_2.r(composer, keyHash, setKeyHash);
        androidx.compose.runtime.v_2.A(nodeComposer, nodeUpdate);
    }
}

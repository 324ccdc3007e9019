package i2;

import kotlin.jvm.functions.Function0;

/**
 * Produces the value of a lazily built holder; kind tells apart the places that create one.
 * Kind 11 (app.core2.SingletonHolder's state) holds nothing: assertUnset expects it to be absent.
 */
public final class b_2 implements Function0 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}

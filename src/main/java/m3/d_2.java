package m3;

import kotlin.jvm.functions.Function1;

/** A callback run on a node: hands the node on to the given function. */
public final class d_2 implements Function1 {
    public final Function1 a;

    public d_2(Function1 block) {
        this.a = block;
    }

    @Override
    public Object invoke(Object node) {
        return this.a.invoke(node);
    }
}

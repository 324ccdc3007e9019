package m3;

import kotlin.jvm.functions.Function2;

/** A node setter: hands the node and the value on to the served UI's setter. */
public final class e_2 implements Function2 {
    public final Function2 a;

    public e_2(Function2 setter) {
        this.a = setter;
    }

    @Override
    public Object invoke(Object node, Object value) {
        return this.a.invoke(node, value);
    }
}

package m3;

import kotlin.jvm.functions.Function0;

/** A node factory: makes the node through the served UI's constructor function. */
public final class x_2 implements Function0 {
    public final Function0 a;

    public x_2(Function0 constructor) {
        this.a = constructor;
    }

    @Override
    public Object invoke() {
        return this.a.invoke();
    }
}

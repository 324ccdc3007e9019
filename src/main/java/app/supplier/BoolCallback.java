package app.supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks taking one Boolean under one short name; kind selects the body. Kind 8: the feedback
 * screen's keyboard watcher reports false once the keyboard covers the screen, and the task given
 * (scrolling the form so the comment field shows) runs then.
 */
public final class BoolCallback implements Function1 {
    public final Object target;
    public final int kind;

    public BoolCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 8:
                if (!(Boolean) value) {
                    ((Function0) target).invoke();
                }
                return qr.b0_2.a;
            default:
                throw new IllegalStateException("no callback of kind " + kind);
        }
    }
}

/*
 * Adapts a no-argument action into a one-argument callback, and kind decides how the argument is
 * treated before the action runs.
 */
package app.tnc.ui;

import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public CallbackLambda(int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Kind 0 needs a Boolean argument and runs the action only when it is true. A
            // non-Boolean argument throws ClassCastException.
            case 0:
                if (((Boolean) value).booleanValue()) {
                    this.action.invoke();
                }
                break;
            // Kind 1 casts the argument to Throwable, then runs the action unconditionally.
            case 1:
                Throwable throwable = (Throwable) value;
                this.action.invoke();
                break;
            // Any kind other than 0 or 1 casts the argument to String and passes it to fs.k.f with
            // the name "it" before running the action.
            default:
                fs.k.f((String) value, "it");
                this.action.invoke();
                break;
        }
        return qr.b0_2.a;
    }
}

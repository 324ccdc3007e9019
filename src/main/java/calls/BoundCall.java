package calls;

import kotlin.reflect.KCallable;

/** A callable bound to the one argument it is called with (app.dispatch.SwitchThunk kind 14). */
public final class BoundCall {
    public final KCallable<?> target;
    public final Object argument;

    public BoundCall(KCallable<?> target, Object argument) {
        this.target = target;
        this.argument = argument;
    }
}

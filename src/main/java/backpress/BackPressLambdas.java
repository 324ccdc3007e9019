package backpress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The main activity's own back callback (kind 12), the last one asked: a back press that no
 * screen of the shell has taken (the web view fragments add their own callbacks later, so they are
 * asked first) is swallowed, so back never closes the shell.
 */
public final class BackPressLambdas implements Function1 {
    public final int kind;

    public BackPressLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object callback) {
        return Unit.INSTANCE;
    }
}

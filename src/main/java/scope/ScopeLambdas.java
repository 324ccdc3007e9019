package scope;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Makes a coroutine scope on first use: kind 8 is the main activity's own scope (main thread,
 * supervisor job), which the activity cancels when it is destroyed.
 */
public final class ScopeLambdas implements Function0 {
    public final int kind;

    public ScopeLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return CoroutineScopeKt.MainScope();
    }
}

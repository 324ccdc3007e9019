package n3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine block launched with (arity, completion, kind), as MainActivityStartAction launches it on
 * every resume (kind 3, on the IO dispatcher). No caller shows work for kind 3 (it captures nothing and
 * its result is dropped), so the block completes at once.
 */
public final class SuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int kind;

    public SuspendBlock(int arity, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that delivers one bus event to one Consumer, which receives the args array as a
 * List. A Throwable thrown by the consumer is caught and passed to a.a_2.i. classId 0 and 1 run
 * identical code: ScopedEventBus uses 0 for persistent listeners and 1 for one-shot ones. create
 * copies the captured consumer and args into a fresh instance that keeps the scope in L$0, and
 * invoke runs that copy's body at once.
 */
package app.events;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function2;

import qr.b0_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.ArraysKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create; invokeSuspend reads it back.
     */
    public Object L$0;
    public final int classId;
    public final Consumer $fn;
    public final Object[] $args;

    /**
     * Arity 2 matches Function2's two arguments, the scope and the continuation.
     */
    public DispatchCoroutine(Consumer consumer, Object[] args, Continuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.$fn = consumer;
        this.$args = args;
    }

    /**
     * The instance handed to launch has a null continuation, and launch calls create to get the
     * running copy. That copy shares the consumer and args and records the scope.
     */
    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.classId) {
            case 0: {
                DispatchCoroutine dispatchCoroutine = new DispatchCoroutine(this.$fn, this.$args, continuation, 0);
                dispatchCoroutine.L$0 = value;
                return dispatchCoroutine;
            }
            default: {
                DispatchCoroutine dispatchCoroutine = new DispatchCoroutine(this.$fn, this.$args, continuation, 1);
                dispatchCoroutine.L$0 = value;
                return dispatchCoroutine;
            }
        }
    }

    /**
     * Builds a running copy and runs its body immediately. The body never suspends, so returning
     * b0_2.a directly matches what invokeSuspend returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (this.classId) {
            case 0: {
                DispatchCoroutine dispatchCoroutine = (DispatchCoroutine) create(coroutineScope, continuation);
                b0_2 unit = b0_2.a;
                dispatchCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                DispatchCoroutine dispatchCoroutine = (DispatchCoroutine) create(coroutineScope, continuation);
                b0_2 unit = b0_2.a;
                dispatchCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        b0_2 unit = b0_2.a;
        Object[] args = this.$args;
        Consumer consumer = this.$fn;
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        switch (this.classId) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.N(result);
                try {
                    // The try block is the only work the coroutine does; a Throwable from the
                    // consumer ends here instead of propagating out of invokeSuspend.
                    consumer.accept(ArraysKt.toList(args));
                } catch (Throwable th) {
                    a.a_2.i(th);
                }
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.N(result);
                try {
                    consumer.accept(ArraysKt.toList(args));
                } catch (Throwable th) {
                    a.a_2.i(th);
                }
                return unit;
            }
        }
    }
}

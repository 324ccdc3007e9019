package lambdas;

import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.CallBackFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The permission flow PermissionRequestHandler starts once either of its permissions is held:
 * answers the page's call through the kept callback.
 */
public final class PermissionFlowSuspended extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BridgeHandler handler;
    public final CallBackFunction callback;

    public PermissionFlowSuspended(BridgeHandler handler, CallBackFunction callback, Continuation completion) {
        super(2, completion);
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PermissionFlowSuspended(handler, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PermissionFlowSuspended) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        callback.success();
        return Unit.INSTANCE;
    }
}

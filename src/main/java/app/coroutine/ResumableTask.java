package app.coroutine;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;

import app.lifecycle.ActivityHolder;

/**
 * Waits until the holder has an activity, then runs the block with the scope and that activity.
 * ActivityHolder.runWithActivity launches it (kind 26) when no activity is held yet.
 * Written for app.lifecycle.ActivityHolder, which names it here.
 */
public final class ResumableTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityHolder holder;
    public final Function2 block;
    public final int kind;
    private Object scope;
    private int state;

    public ResumableTask(ActivityHolder holder, Function2 block, Continuation completion, int kind) {
        super(2, completion);
        this.holder = holder;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResumableTask task = new ResumableTask(this.holder, this.block, completion, this.kind);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResumableTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.state = 1;
                // The first activity the holder publishes after this point, or the one it holds.
                result = FlowKt.first(FlowKt.filterNotNull(this.holder.activityFlow), this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        this.block.invoke(this.scope, (AppCompatActivity) result);
        return Unit.INSTANCE;
    }
}

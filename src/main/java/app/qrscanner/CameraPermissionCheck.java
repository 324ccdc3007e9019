package app.qrscanner;

import android.content.Context;

import fs.Intrinsics;

import kotlin.jvm.functions.Function2;

import qr.Unit;

/**
 * The body never suspends. That is why invoke calls invokeSuspend directly and returns Unit
 * itself.
 */
public final class CameraPermissionCheck extends wr.i_2 implements Function2 {
    public final Context context;
    public final PermissionsState state;
    public final boolean showRationale;
    public final g.e_2 launcher;

    public CameraPermissionCheck(Context context, PermissionsState state, boolean showRationale, g.e_2 launcher, ur.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.state = state;
        this.showRationale = showRationale;
        this.launcher = launcher;
    }

    @Override
    public final ur.Continuation create(Object value, ur.Continuation completion) {
        boolean rationale = showRationale;
        g.e_2 callback = launcher;
        return new CameraPermissionCheck(context, state, rationale, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CameraPermissionCheck check = (CameraPermissionCheck) create((qs.CoroutineScope) scope, (ur.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vr.CoroutineSingletons suspended = vr.CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.N(result);
        es.a_2 onGranted = state.onGranted;
        Context context = this.context;
        Intrinsics.f(context, "context");
        Intrinsics.f(onGranted, "onGranted");
        // A zero result runs onGranted immediately and launches no request.
        if (x4.a_2.a(context, "android.permission.CAMERA") == 0) {
            onGranted.invoke();
        } else if (!showRationale) {
            launcher.a("android.permission.CAMERA", null);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Runs the camera permission check for the scanner screen. If CAMERA is already granted it calls
 * the state's onGranted; otherwise it may launch the system permission request. The coroutine
 * lambda captures the context, the PermissionsState, a rationale flag and the launcher, and create
 * copies them into a fresh instance for each run. The body has no suspension point, so
 * invokeSuspend finishes in one pass.
 */
package app.qrscanner;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import fs.Intrinsics;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import qr.Unit;

public final class CameraPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final PermissionsState state;
    public final boolean showRationale;
    public final ActivityResultLauncher launcher;

    public CameraPermissionCheck(Context context, PermissionsState state, boolean showRationale, ActivityResultLauncher launcher, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.state = state;
        this.showRationale = showRationale;
        this.launcher = launcher;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        boolean rationale = showRationale;
        ActivityResultLauncher callback = launcher;
        return new CameraPermissionCheck(context, state, rationale, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance and runs its body directly, returning Unit once the check is
        // done.
        CameraPermissionCheck check = (CameraPermissionCheck) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        es.a_2 onGranted = state.onGranted;
        Context context = this.context;
        Intrinsics.f(context, "context");
        Intrinsics.f(onGranted, "onGranted");
        // A granted permission runs onGranted immediately and launches no request.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke();
        } else if (!showRationale) {
            launcher.launch("android.permission.CAMERA", null);
        }
        return Unit.INSTANCE;
    }
}

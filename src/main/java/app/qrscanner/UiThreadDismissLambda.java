/*
 * Takes a coroutine scope and an AppCompatActivity, hands an s0_2 task built from that activity to
 * runOnUiThread, and returns b0_2.a without waiting for the task to finish.
 */
package app.qrscanner;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.s0_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import qr.b0_2;

public final class UiThreadDismissLambda implements Function2 {
    @Override
    public final Object invoke(Object scopeArg, Object activityArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Activity activity = (AppCompatActivity) activityArg;
        fs.k.f(scope, "$this$safeUseScope");
        fs.k.f(activity, "activity");
        activity.runOnUiThread(new s0_2(activity, 26));
        return b0_2.a;
    }
}

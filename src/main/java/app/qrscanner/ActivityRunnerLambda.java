/*
 * Turns a call that takes a coroutine scope and an activity into a task run on that activity's UI
 * thread. The task is a g_2 built from the activity and the stored content, callback and config.
 * The variant fixed at construction picks how content is cast and which int goes to g_2. Both
 * branches return b0_2.a as the call's result.
 */
package app.qrscanner;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.foundation.lazy.layout.y0_2;

import com.sc.next.android.jshandler.FailureCallback;

import kotlin.Function;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import qr.b0_2;

/**
 * Posts scanner work onto the activity's UI thread. Variant 0 expects content to be a y0_2 and
 * variant 1 a w_2. In both variants callback must be a FailureCallback, or the cast throws
 * ClassCastException.
 */
public final class ActivityRunnerLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 takes the first case, and every other value takes the default
     * case.
     */
    public final int variant;
    public final Function content;
    public final es.a_2 callback;
    public final QrScannerConfig config;

    public ActivityRunnerLambda(Function content, es.a_2 callback, QrScannerConfig config, int i) {
        this.variant = i;
        this.content = content;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final Object invoke(Object scopeArg, Object activityArg) {
        switch (this.variant) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) scopeArg;
                Activity activity = (AppCompatActivity) activityArg;
                fs.k.f(scope, "$this$safeUseScope");
                fs.k.f(activity, "activity");
                // runOnUiThread runs the task at once when called on the UI thread and posts it
                // otherwise, so invoke may return before the task has run.
                activity.runOnUiThread(new androidx.appcompat.view.menu.g_2(activity, (y0_2) this.content, (FailureCallback) this.callback, this.config, 5));
                return b0_2.a;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) scopeArg;
                Activity activity = (AppCompatActivity) activityArg;
                fs.k.f(scope, "$this$safeUseScope");
                fs.k.f(activity, "activity");
                activity.runOnUiThread(new androidx.appcompat.view.menu.g_2(activity, (w_2) this.content, (FailureCallback) this.callback, this.config, 6));
                return b0_2.a;
            }
        }
    }
}

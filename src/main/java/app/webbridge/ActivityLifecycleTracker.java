/*
 * Application lifecycle callbacks that keep a secure web view following the activity that starts
 * next. When an activity that is neither the last one seen nor the original context is about to
 * start, a ViewRunnable with the web view and that activity runs on the activity's UI thread, and
 * that activity becomes current. When the original context is itself the activity being destroyed,
 * the tracker unregisters itself. The other callbacks only check their arguments.
 */
package app.webbridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.check.Intrinsics;
import app.view.ViewRunnable;

import com.sc.securewebview.SecureWebView;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final SecureWebView webView;
    public final Context appContext;
    /**
     * Starts as appContext, so the original context never triggers a post; afterwards it holds the
     * last activity a post was made for.
     */
    public Context currentContext;

    public ActivityLifecycleTracker(SecureWebView webView, Context appContext) {
        super();
        this.webView = webView;
        this.appContext = appContext;
        this.currentContext = this.appContext;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Unregistering happens only if appContext is the activity being destroyed; an appContext
        // that is not an Activity leaves the tracker registered.
        if (Intrinsics.areEqual(this.appContext, activity)) {
            Object applicationContext = this.appContext.getApplicationContext();
            applicationContext = applicationContext instanceof Application ? applicationContext : null;
            Application application = (Application) applicationContext;
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this);
            }
        }

    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityPreResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityPreStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // For example, built with A: when B pre-starts, the runnable is posted and current becomes
        // B; B again is skipped; A again is skipped as appContext, and current stays B.
        if (!Intrinsics.areEqual(this.currentContext, activity) && !activity.equals(this.appContext)) {
            Runnable r = new ViewRunnable(28, this.webView, activity);
            activity.runOnUiThread(r);
            this.currentContext = activity;
        }

    }

    public void onActivityPreStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}

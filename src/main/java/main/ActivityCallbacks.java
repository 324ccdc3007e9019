package main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import registry.ActivityRegistry;

/**
 * Registered by the application last in onCreate: drops the main activity reference when that
 * activity is destroyed, so a finished activity is not kept.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (ActivityRegistry.activity == activity) {
            ActivityRegistry.activity = null;
        }
    }
}

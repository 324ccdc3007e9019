/*
 * Tracks the app's activities through Android lifecycle callbacks, keeping the activities created
 * but not yet destroyed, the last resumed activity, and a background flag. The flag is recomputed
 * on each resume and stop by asking ActivityManager whether this package's process has foreground
 * importance. One shared object comes from getInstance. Call initialize first to set the
 * Application and create the list, then register; before initialize, register does nothing and
 * created activities are not recorded.
 */
package com.belrazo.binder.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.internal.EmptyMarker2;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MXActivityLifeCycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getInstance under the class lock.
     */
    public static MXActivityLifeCycleMonitor instance;

    /**
     * Null until initialize; holds each activity from onActivityCreated to onActivityDestroyed, in
     * creation order.
     */
    public ArrayList activities;

    /**
     * Cleared only when this same activity is destroyed, so it can still refer to a paused or
     * stopped activity.
     */
    public Activity topActivity;

    /**
     * Starts false and changes only in onActivityResumed and onActivityStopped.
     */
    public boolean appBackground;

    public Application application;

    public void setActivityMonitorListener(EmptyMarker2 listener) {
        // The listener is not used.
    }

    /** Whether this app's process currently runs with foreground importance. */
    public final boolean isAppInForeground() {
        // Before initialize there is no Application to query, so the app counts as not in the
        // foreground.
        if (application == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) (application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        if (processInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            // Only a process whose name equals the package name counts, so processes with any
            // other name are skipped.
            if (processInfo.processName.equals(application.getPackageName()) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public List<Activity> getActivitiesList() {
        // Returns the tracked list itself, or null before initialize.
        return activities;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public static MXActivityLifeCycleMonitor getInstance() {
        synchronized (MXActivityLifeCycleMonitor.class) {
            if (null == instance) {
                instance = new MXActivityLifeCycleMonitor();
            }
        }
        return instance;
    }

    public void initialize(Application application) {
        // Calling this again replaces the list with an empty one, dropping activities already
        // tracked.
        this.application = application;
        activities = new ArrayList();
    }

    public boolean isAppBackground() {
        return appBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("MXActivityLifeCycleMonitor", "onActivityCreated activity=" + activity);
        if (activities != null) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("MXActivityLifeCycleMonitor", "onActivityDestroyed activity=" + activity);
        // Compares references, so only the tracked top activity is cleared.
        if (topActivity == activity) {
            topActivity = null;
        }
        if (activities != null) {
            activities.remove(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("MXActivityLifeCycleMonitor", "onActivityPaused activity=" + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("MXActivityLifeCycleMonitor", "onActivityResumed activity=" + activity);
        topActivity = activity;
        // Asks the system for process importance rather than counting tracked activities.
        boolean background = !isAppInForeground();
        Log.d("MXActivityLifeCycleMonitor", "onActivityResumed isAppBackground=" + background);
        if (appBackground != background) {
            appBackground = background;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d("MXActivityLifeCycleMonitor", "onActivitySaveInstanceState activity=" + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("MXActivityLifeCycleMonitor", "onActivityStarted activity=" + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean background = !isAppInForeground();
        Log.d("MXActivityLifeCycleMonitor", "onActivityStopped isAppBackground=" + background + " activity=" + activity);
        if (appBackground != background) {
            appBackground = background;
        }
    }

    public void register() {
        if (application != null) {
            // Unregistering first keeps repeated calls from registering twice, which would deliver
            // each callback twice and add each activity to the list twice.
            unregister();
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void unregister() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }
}

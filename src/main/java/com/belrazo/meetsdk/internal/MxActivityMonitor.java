/*
 * Tracks which activity is on top and whether the app's own process is in the foreground, using
 * the Application's activity lifecycle callbacks. initialize registers the monitor with an
 * Application and cleanup unregisters it. A resume records the top activity, and a resume or a
 * stop recomputes the background flag by asking ActivityManager. A destroy clears the top activity
 * only when it matches. Changes reach one optional listener: onActivityChanged when the top
 * activity moves, and onAppStateChanged only when the recomputed flag differs from the stored one.
 */
package com.belrazo.meetsdk.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belrazo.util.Log;

import java.util.List;

public class MxActivityMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared instance that getInstance creates lazily; releaseInstance only detaches the listener
     * and drops this reference, so cleanup must be called separately to unregister from the
     * Application.
     */
    public static MxActivityMonitor instance;
    protected Application mApp;
    /**
     * Starts false, so the first recomputation that finds the process not in the foreground
     * reports a change.
     */
    protected boolean mIsAppBackground;
    protected OnActivityChangeListener mListener;
    /**
     * Strong reference to the last resumed activity; it is cleared only when that same activity is
     * destroyed.
     */
    protected Activity mTopActivity;

    /**
     * 获取实例
     */
    public static MxActivityMonitor getInstance() {
        Log.w("MxActivityMonitor", "getInstance");
        if (instance == null) {
            instance = new MxActivityMonitor();
        }
        return instance;
    }

    /**
     * 释放实例
     */
    public static void releaseInstance() {
        Log.w("MxActivityMonitor", "releaseInstance");
        if (instance != null) {
            instance.setOnActivityChangeListener(null);
        }
        instance = null;
    }

    /**
     * Walks the running processes and returns true only for the one whose process name equals the
     * package name and whose importance is IMPORTANCE_FOREGROUND. A process whose name differs
     * from the package name never matches. Returns false before initialize, after cleanup, or when
     * the system gives no process list.
     */
    public final boolean isAppInForeground() {
        if (mApp == null)
            return false;

        android.app.ActivityManager activityManager = (android.app.ActivityManager) mApp
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        final String packageName = mApp.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unregisters the callbacks and drops the Application, which makes isAppInForeground return
     * false until initialize runs again.
     */
    public void cleanup() {
        Log.w("MxActivityMonitor", "cleanup");
        if (mApp != null) {
            mApp.unregisterActivityLifecycleCallbacks(this);
            mApp = null;
        }
    }

    /**
     * 获取当前正在展示界面
     */
    public Activity getTopActivity() {
        Log.w("MxActivityMonitor", "getTopActivity mTopActivity=" + mTopActivity);
        return mTopActivity;
    }

    /**
     * 初始化监听器
     */
    public void initialize(Application app) throws Exception {
        // The field is assigned before the null check, so a null argument leaves the monitor
        // without an Application and then throws.
        mApp = app;
        if (mApp == null)
            throw new Exception("Invalid Application Context!");

        mApp.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAppBackground() {
        return mIsAppBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.w("MxActivityMonitor", "onActivityCreated activity=" + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.w("MxActivityMonitor", "onActivityDestroyed activity=" + activity);
        // Identity check: destroying an activity that is not the current top leaves mTopActivity
        // unchanged and notifies no one, and the listener then receives a null top activity.
        if (mTopActivity == activity) {
            mTopActivity = null;

            if (mListener != null) {
                mListener.onActivityChanged(mIsAppBackground, mTopActivity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.w("MxActivityMonitor", "onActivityPaused activity=" + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.w("MxActivityMonitor", "onActivityResumed activity=" + activity);
        // The top activity is updated and reported before the background flag is recomputed.
        // Returning from background, onActivityChanged(true, activity) fires first, then the flag
        // becomes false and onAppStateChanged(false, activity) follows.
        mTopActivity = activity;
        if (mListener != null) {
            mListener.onActivityChanged(mIsAppBackground, mTopActivity);
        }

        boolean isAppBackground = !isAppInForeground();
        if (mIsAppBackground != isAppBackground) {
            mIsAppBackground = isAppBackground;
            if (mListener != null) {
                mListener.onAppStateChanged(mIsAppBackground, mTopActivity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.w("MxActivityMonitor", "onActivitySaveInstanceState activity=" + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.w("MxActivityMonitor", "onActivityStarted activity=" + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.w("MxActivityMonitor", "onActivityStopped activity=" + activity);
        // A stop does not change mTopActivity, so onAppStateChanged carries the last resumed
        // activity even when the app goes to the background.
        boolean isAppBackground = !isAppInForeground();
        if (mIsAppBackground != isAppBackground) {
            mIsAppBackground = isAppBackground;
            if (mListener != null) {
                mListener.onAppStateChanged(mIsAppBackground, mTopActivity);
            }
        }
    }

    /**
     * 设置状态监听器
     */
    public void setOnActivityChangeListener(OnActivityChangeListener listener) {
        mListener = listener;
    }

    public interface OnActivityChangeListener {
        void onActivityChanged(boolean isInBackground, Activity topActivity);

        void onAppStateChanged(boolean isInBackground, Activity topActivity);
    }
}

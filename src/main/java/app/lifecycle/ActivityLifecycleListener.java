/*
 * Mirrors the resumed activity into an ActivityHolder and guards the holder's callback lists.
 * Resume stores the activity, or null when it is not an AppCompatActivity, and publishes it to
 * activityFlow. Pause undoes that only for the stored activity. Pre-destroy of the main screen
 * cancels the app's notifications. Each callback reads the holder's lists after its own work, so
 * the state change has already happened by the time an element is found.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleScopes;

import kotlin.jvm.internal.Intrinsics;

import InviteBundles.BundleFactory;

import java.util.ArrayList;
import java.util.Iterator;

import ns.h_2;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Keeps ActivityHolder in step with the resumed activity. In every callback, a non-empty
 * pendingCallbacks ends the call with BundleFactory.unexpectedElement: the list has to stay empty.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared with the holder that built this listener; every callback reads its pendingCallbacks,
     * and resume and pause also write its activity fields.
     */
    public final ActivityHolder tracker;

    public ActivityLifecycleListener(ActivityHolder tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator iterator = tracker.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator iterator = tracker.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityHolder holder = tracker;
        // Comparing against the stored activity keeps a late pause from wiping a newer one: if B
        // has already resumed when A's pause arrives, the holder keeps B.
        if (Intrinsics.areEqual(holder.activity, activity)) {
            holder.activityFlow.setValue(null);
            holder.activity = null;
            Iterator iterator = holder.pendingCallbacks.iterator();
            if (iterator.hasNext()) {
                throw BundleFactory.unexpectedElement(iterator);
            }
        }
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String className = activity.getLocalClassName();
        Intrinsics.checkNotNullExpressionValue(className, "getLocalClassName(...)");
        String[] parts = new String[]{"."};
        // The match ignores case, so "mainactivity" also counts; CollectionsKt.last throws
        // NoSuchElementException if the list from h_2.g0 is empty.
        String lastPart = (String) CollectionsKt.last(h_2.g0(className, parts));
        boolean isMainActivity = StringsKt.equals(lastPart, "MainActivity", true);

        if (isMainActivity) {
            // cancelAll removes every notification this app has shown, not just those tied to this
            // activity.
            NotificationManagerCompat.from(activity).cancelAll();
        }
        Application.ActivityLifecycleCallbacks.super.onActivityPreDestroyed(activity);
        Iterator iterator = tracker.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityHolder holder = tracker;
        ArrayList callbacks = holder.resumeCallbacks;
        // A non-AppCompat activity still replaces the stored one, leaving both the field and the
        // flow at null rather than at the last AppCompat screen.
        AppCompatActivity compatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        holder.activity = compatActivity;
        holder.activityFlow.setValue(compatActivity);
        compatActivity = holder.activity;
        if (compatActivity != null) {
            // Called with the stored field rather than the parameter, so it runs only for
            // AppCompat activities.
            LifecycleScopes.d(compatActivity);
        }

        // resumeCallbacks has to be empty for the resume to complete; the first element found ends
        // the call before the clear below.
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
        callbacks.clear();

        iterator = holder.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
        Iterator iterator = tracker.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator iterator = tracker.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator iterator = tracker.pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            throw BundleFactory.unexpectedElement(iterator);
        }
    }
}

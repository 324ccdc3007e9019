/*
 * Counts started activities and posts events on GlobalEventBus when the count leaves zero
 * (foreground) and returns to zero (background). The other callbacks only check their arguments.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.events.GlobalEventBus;

import fs.Intrinsics;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	/**
	 * Started minus stopped. The events are right only if each start seen here is matched by a
	 * stop seen here.
	 */
	public int startedCount;

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		// Only the step from 0 to 1 fires. When one activity opens another, the new one starts
		// before the old one stops, so no event is sent.
		if (++startedCount == 1) {
			GlobalEventBus globalEventBus = GlobalEventBus.instance;
			globalEventBus.dispatch("applicationDidEnterForeground");
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		// Fires only when the last started activity stops.
		if (--startedCount == 0) {
			GlobalEventBus globalEventBus = GlobalEventBus.instance;
			globalEventBus.dispatch("applicationDidEnterBackground");
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(outState, "outState");
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}
}

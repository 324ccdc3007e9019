package events;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

/**
 * Actions for the main activity, posted from anywhere in the app: the activity observes the live
 * data while it exists and runs each action on itself (lambdas.AppLambdas kind 2).
 */
public final class EventStore {
    public final MutableLiveData liveData = new MutableLiveData();

    /** Posts an action (a function of the activity) for the main activity to run. */
    public void post(Function1<? super Activity, ?> action) {
        liveData.postValue(action);
    }
}

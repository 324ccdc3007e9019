/*
 * Tracks the app's current AppCompatActivity and runs coroutine blocks against it on the main
 * dispatcher. The constructor registers an ActivityLifecycleListener, which writes activity and
 * activityFlow on resume and pause. runWithActivity reads activity once and picks one of two
 * coroutine bodies from it.
 */
package app.lifecycle;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.EmptyCoroutineContext;

import app.coroutine.ResumableTask;

import contacts.ContactLookupCoroutine;

public final class ActivityHolder {
    /**
     * Set by the listener when an activity resumes, and cleared when that same activity pauses.
     */
    public AppCompatActivity activity;
    public final ArrayList pendingCallbacks = new ArrayList();
    public final ArrayList resumeCallbacks = new ArrayList();
    public final MutableStateFlow activityFlow = StateFlowKt.MutableStateFlow(null);

    public ActivityHolder(Application application) {
        // Each holder built registers its own listener, so building two holders doubles every
        // lifecycle callback.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    public final void runWithActivity(Function2 block) {
        AppCompatActivity compatActivity = activity;
        if (compatActivity != null) {
            // With an activity at hand, the block and that activity go straight to
            // ContactLookupCoroutine; otherwise ResumableTask gets the holder itself and the
            // block.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactLookupCoroutine(block, compatActivity, null, 2));
        } else {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableTask(this, block, null, 26));
        }
    }
}

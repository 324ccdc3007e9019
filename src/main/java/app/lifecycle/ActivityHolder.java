package app.lifecycle;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import qs.f0_2;
import qs.w_2;

import ts.k0_2;
import ts.t0_2;

import vs.n_2;

import xs.e_2;

import app.coroutine.ResumableTask;

import contacts.ContactLookupCoroutine;

/**
 * Holds the currently resumed AppCompatActivity. Each instance registers its own listener, so
 * building a second holder for the same Application adds a second listener.
 */
public final class ActivityHolder {
    public AppCompatActivity activity;
    public final ArrayList pendingCallbacks = new ArrayList();
    public final ArrayList resumeCallbacks = new ArrayList();
    public final t0_2 activityFlow = k0_2.b(null);

    public ActivityHolder(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    /**
     * With an activity held, ContactLookupCoroutine is launched with it. Otherwise ResumableTask
     * is launched with this holder.
     */
    public final void runWithActivity(Function2 block) {
        AppCompatActivity compatActivity = activity;
        if (compatActivity != null) {
            e_2 dispatcher = f0_2.a;
            int flags = 3;
            w_2.v(w_2.b(n_2.a), null, null, new ContactLookupCoroutine(block, compatActivity, null, 2), flags);
        } else {
            e_2 dispatcher = f0_2.a;
            int flags = 3;
            w_2.v(w_2.b(n_2.a), null, null, new ResumableTask(this, block, null, 26), flags);
        }
    }
}

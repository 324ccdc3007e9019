package registry;

import android.app.Activity;

import events.EventStore;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The main activity of the process: each new instance replaces the previous one in onCreate. */
public final class ActivityRegistry {
    public static Activity activity;
    /** The actions posted for the main activity, made on first use. */
    public static final Lazy store = LazyKt.lazy(EventStore::new);

    private ActivityRegistry() {
    }
}

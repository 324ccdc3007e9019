package app.dependency;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.subscription.Subscriber;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;

/**
 * The session subscribers by name, each held by a Dependency beside the mutex that guards its
 * registration. continueWith runs (and, through SuspendContinuation, resumes) the suspend read of
 * every registered subscriber: it waits on each dependency's mutex in turn and answers a map from
 * name to subscriber, in the order the dependencies were added.
 */
public final class SuspendOwner {
    public final Map<ComposeCallback, Dependency> dependencies = Collections.synchronizedMap(new LinkedHashMap<>());

    public final Object continueWith(SuspendContinuation frame) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The sign bit only marks a resume; the rest is the state label.
        int label = frame.stateBits & Integer.MAX_VALUE;
        frame.stateBits = label;
        ResultKt.throwOnFailure(frame.savedResult);
        if (label == 0) {
            frame.resultMap = new LinkedHashMap();
            synchronized (this.dependencies) {
                frame.iterator = new LinkedHashMap<>(this.dependencies).entrySet().iterator();
            }
        } else if (label == 1) {
            // Resumed holding the lock of the dependency saved before suspending.
            takeSubscriber(frame);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Iterator iterator = frame.iterator;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Dependency dependency = (Dependency) entry.getValue();
            frame.pendingMap = (ComposeCallback) entry.getKey();
            frame.savedOne = dependency;
            frame.coroutineKey = dependency.mutex;
            frame.stateBits = 1;
            if (dependency.mutex.lock(null, frame) == suspended) {
                return suspended;
            }
            takeSubscriber(frame);
        }
        frame.results = frame.resultMap;
        return frame.results;
    }

    // Reads the subscriber under the lock taken for it, then releases the lock.
    private static void takeSubscriber(SuspendContinuation frame) {
        Mutex mutex = frame.coroutineKey;
        Subscriber subscriber;
        try {
            subscriber = ((Dependency) frame.savedOne).subscriber;
        } finally {
            mutex.unlock(null);
        }
        if (subscriber == null) {
            throw new IllegalStateException("Subscriber " + frame.pendingMap + " has not been registered.");
        }
        frame.resultMap.put(frame.pendingMap, subscriber);
    }
}

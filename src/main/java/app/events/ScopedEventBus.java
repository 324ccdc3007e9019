/*
 * In-process event channel. register keeps a consumer for every future dispatch of an event,
 * attach adds a one-shot entry under "commonConfigReady", and dispatch launches one
 * DispatchCoroutine per consumer on the main immediate dispatcher. Both maps hold per-event lists,
 * and each list is guarded by synchronizing on the list itself. ConcurrentHashMap's atomic
 * computeIfAbsent, compute and remove keep list creation and take-out consistent per key.
 * sendEvent drops one event's lists, or all lists when the event is null.
 */
package app.events;

import androidx.compose.runtime.g1_2;

import com.sc.next.android.jshandler.MiscActionConsumer;

import fs.k;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ScopedEventBus implements ChannelEventBus {
    public static final ScopedEventBus instance = new ScopedEventBus();
    public static final CoroutineScope scope;
    public static final ConcurrentHashMap listeners;
    public static final ConcurrentHashMap oneShotListeners;

    static {
        // With a SupervisorJob, a failing launched coroutine does not cancel the scope or the
        // other listeners' coroutines.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineContext context = job.plus(Dispatchers.getMain());
        scope = CoroutineScopeKt.CoroutineScope(context);
        listeners = new ConcurrentHashMap();
        oneShotListeners = new ConcurrentHashMap();
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void dispatch(String event, Object... args) {
        k.f(event, "event");
        k.f(args, "args");
        // If the event has no persistent list, only the one-shot step below runs.
        Iterable iterable = (List) listeners.get(event);
        if (iterable != null) {
            synchronized (iterable) {
                for (Consumer consumer : (Iterable<Consumer>) iterable) {
                    CoroutineScope scope = ScopedEventBus.scope;
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // Main.immediate runs the consumer inside this call, while still holding the
                    // list lock, when dispatch is already on the main thread. From any other
                    // thread the consumer is posted to the main thread and runs later.
                    BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new DispatchCoroutine(consumer, args, null, 0));
                }
            }
        }
        // One-shot listeners fire at most once: the event's whole list is taken out before it is
        // dispatched.
        Iterable oneShotIterable = (List) oneShotListeners.remove(event);
        if (oneShotIterable != null) {
            synchronized (oneShotIterable) {
                for (Consumer consumer : (Iterable<Consumer>) oneShotIterable) {
                    CoroutineScope scope = ScopedEventBus.scope;
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new DispatchCoroutine(consumer, args, null, 1));
                }
            }
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void sendEvent(String event) {
        // A dispatch that is already walking a removed list still finishes with that list.
        if (event != null) {
            listeners.remove(event);
            oneShotListeners.remove(event);
            return;
        }
        listeners.clear();
        oneShotListeners.clear();
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void register(String event, Consumer onEvent) {
        k.f(event, "event");
        // The list is created once per event, by MappedValueFactory with classId 0, which invokes
        // its g1_2 target with the event name.
        Object existing = listeners.computeIfAbsent(event, new MappedValueFactory(new g1_2(5), 0));
        k.e(existing, "computeIfAbsent(...)");
        List list = (List) existing;
        // Uses the same lock that dispatch holds while iterating, so an add never interleaves with
        // another thread's loop over this list.
        synchronized (list) {
            list.add(onEvent);
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void attach(MiscActionConsumer misc) {
        // compute runs atomically for the key. An attach racing a dispatch of "commonConfigReady"
        // therefore lands either in the list that dispatch takes out or in a fresh list for the
        // next dispatch. Each entry is later iterated as a Consumer.
        Object existing = oneShotListeners.compute("commonConfigReady", (key, value) -> {
            List list = (List) (value != null ? value : new MappedValueFactory(new g1_2(6), 1).apply(key));
            synchronized (list) {
                list.add(misc);
            }
            return list;
        });
        k.e(existing, "compute(...)");
    }
}

package app.events;

import androidx.compose.runtime.g1_2;

import com.sc.next.android.jshandler.MiscActionConsumer;

import fs.k;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import qs.f0_2;
import qs.m1_2;
import qs.w_2;

import ur.i_2;

import vs.n_2;

/**
 * Keeps listeners per event name in two maps: persistent ones, and one-shot ones that are dropped
 * after their first dispatch.
 */
public final class ScopedEventBus implements ChannelEventBus {
    public static final ScopedEventBus instance = new ScopedEventBus();
    public static final vs.d_2 scope;
    public static final ConcurrentHashMap listeners;
    public static final ConcurrentHashMap oneShotListeners;

    static {
        m1_2 job = w_2.c();
        xs.e_2 defaultDispatcher = f0_2.a;
        i_2 context = iw.c_2.x(job, n_2.a);
        scope = new vs.d_2(context);
        listeners = new ConcurrentHashMap();
        oneShotListeners = new ConcurrentHashMap();
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void dispatch(String event, Object... args) {
        k.f(event, "event");
        k.f(args, "args");
        Iterable iterable = (List) listeners.get(event);
        if (iterable != null) {
            // Iteration holds the list's lock because register adds under the same lock.
            synchronized (iterable) {
                for (Consumer consumer : (Iterable<Consumer>) iterable) {
                    vs.d_2 scope = ScopedEventBus.scope;
                    xs.e_2 defaultDispatcher = f0_2.a;
                    // Each consumer gets its own DispatchCoroutine. All of them share the same
                    // args array.
                    w_2.v(scope, n_2.a.f, null, new DispatchCoroutine(consumer, args, null, 0), 2);
                }
            }
        }
        Iterable oneShotIterable = (List) oneShotListeners.get(event);
        if (oneShotIterable != null) {
            synchronized (oneShotIterable) {
                for (Consumer consumer : (Iterable<Consumer>) oneShotIterable) {
                    vs.d_2 scope = ScopedEventBus.scope;
                    xs.e_2 defaultDispatcher = f0_2.a;
                    w_2.v(scope, n_2.a.f, null, new DispatchCoroutine(consumer, args, null, 1), 2);
                }
            }
        }
        // One-shot listeners fire at most once: the event's whole list goes after this dispatch.
        oneShotListeners.remove(event);
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void sendEvent(String event) {
        // A null event clears every listener. A non-null event clears only that event's listeners.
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
        // computeIfAbsent creates each event's list once, so concurrent registrations share that
        // list.
        Object existing = listeners.computeIfAbsent(event, new MappedValueFactory(new g1_2(5), 0));
        k.e(existing, "computeIfAbsent(...)");
        List list = (List) existing;
        synchronized (list) {
            // Duplicates are kept: a consumer registered twice is called twice.
            list.add(onEvent);
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void attach(MiscActionConsumer misc) {
        // attach always targets "commonConfigReady" as a one-shot, so it fires on the next
        // dispatch of that event only.
        Object existing = oneShotListeners.computeIfAbsent("commonConfigReady", new MappedValueFactory(new g1_2(6), 1));
        k.e(existing, "computeIfAbsent(...)");
        List list = (List) existing;
        synchronized (list) {
            list.add(misc);
        }
    }
}

/*
 * Process-wide entry point that forwards each JsCallDispatcher call to every registered
 * ChannelEventBus, in registration order. listeners is a CopyOnWriteArrayList, so each loop walks
 * a snapshot: a channel added during a call gets only later calls, and no
 * ConcurrentModificationException arises. dispatch and register return without forwarding when
 * h_2.X on the event is true, and attach does the same when h_2.X on "commonConfigReady" is true.
 * sendEvent forwards every event, null included.
 */
package app.events;

import app.jsbridge.JsCallDispatcher;

import com.sc.next.android.jshandler.MiscActionConsumer;

import fs.k;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import ns.h_2;

public final class GlobalEventBus implements JsCallDispatcher {
    public static final GlobalEventBus instance;
    public static final CopyOnWriteArrayList listeners;

    static {
        GlobalEventBus globalEventBus = new GlobalEventBus();
        instance = globalEventBus;
        // listeners must exist before registerChannel runs, because it appends ScopedEventBus to
        // this list. Once this class is loaded, ScopedEventBus is therefore a channel.
        listeners = new CopyOnWriteArrayList();
        ScopedEventBus scopedEventBus = ScopedEventBus.instance;
        scopedEventBus.registerChannel();
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void dispatch(String event, Object... args) {
        k.f(event, "event");
        k.f(args, "args");
        if (h_2.X(event)) {
            return;
        }
        Iterator it = listeners.iterator();
        // Each channel gets its own copy of the args array, so a channel that rewrites array slots
        // does not change what later channels see.
        while (it.hasNext()) {
            ((ChannelEventBus) it.next()).dispatch(event, Arrays.copyOf(args, args.length));
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void sendEvent(String event) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ChannelEventBus) it.next()).sendEvent(event);
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void register(String event, Consumer consumer) {
        k.f(event, "event");
        if (h_2.X(event)) {
            return;
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ChannelEventBus) it.next()).register(event, consumer);
        }
    }

    @Override // app.jsbridge.JsCallDispatcher
    public final void attach(MiscActionConsumer miscActionConsumer) {
        if (h_2.X("commonConfigReady")) {
            return;
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ChannelEventBus) it.next()).attach(miscActionConsumer);
        }
    }
}

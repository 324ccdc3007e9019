/*
 * Wraps an upstream Flow so that each collect passes the downstream collector through a
 * PushNotificationRepository built with a per-kind number, then delegates to the upstream flow.
 * The kind chosen at construction picks that number: 0 gives 3, 1 gives 6, 2 gives 11, 3 gives 16,
 * and any other value gives 18. The upstream result is returned as is only when it is
 * COROUTINE_SUSPENDED; otherwise b0_2.a is returned in its place.
 */
package com.sc.next.android.pushNotification;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import qr.b0_2;

public final class DelegatingFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    /**
     * Neither argument is checked, and any kind outside 0 to 3 falls through to the default
     * branch.
     */
    public DelegatingFlow(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation completion) {
        // Example: kind 2 wraps the collector with 11, so upstream emissions reach the caller
        // through PushNotificationRepository(collector, 11).
        switch (kind) {
            case 0:
                PushNotificationRepository wrapped = new PushNotificationRepository(collector, 3);
                Object result = upstream.collect(wrapped, completion);
                // Passing COROUTINE_SUSPENDED through lets the calling coroutine suspend, while
                // any completed value is replaced by b0_2.a.
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? b0_2.a : result;
            case 1:
                wrapped = new PushNotificationRepository(collector, 6);
                result = upstream.collect(wrapped, completion);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? b0_2.a : result;
            case 2:
                wrapped = new PushNotificationRepository(collector, 11);
                result = upstream.collect(wrapped, completion);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? b0_2.a : result;
            case 3:
                wrapped = new PushNotificationRepository(collector, 16);
                result = upstream.collect(wrapped, completion);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? b0_2.a : result;
            default:
                wrapped = new PushNotificationRepository(collector, 18);
                result = upstream.collect(wrapped, completion);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? b0_2.a : result;
        }
    }
}

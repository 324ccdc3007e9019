/*
 * Event-bus listener that PushManager registers twice, once per kind, for list-valued events. Kind
 * 0 launches a CoroutineTask for the manager. Any other kind first calls cancelRetry if
 * isRetryScheduled is set, then launches InvalidateTokenLambda. Both kinds launch in the manager's
 * own scope with an empty extra context and default start.
 */
package com.sc.next.android.pushNotification;

import java.util.List;
import java.util.function.Consumer;

import app.coroutine.CoroutineTask;

import app.secure.StringLookup;

public final class PushListConsumer implements Consumer {
    public final int kind;
    public final PushManager manager;

    public PushListConsumer(PushManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                List list = (List) value;
                // The value must be a List, because the cast above fails first for anything else;
                // the list's contents are never read.
                fs.k.f(list, StringLookup.get(1764));
                PushManager manager = this.manager;
                kotlinx.coroutines.BuildersKt.launch(manager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineTask(manager, null, 8));
                return;
            default:
                list = (List) value;
                fs.k.f(list, StringLookup.get(1763));
                manager = this.manager;
                // cancelRetry also resets retryCount to 0, so the retry budget starts over before
                // the token is invalidated.
                if (manager.isRetryScheduled) {
                    manager.cancelRetry();
                }
                kotlinx.coroutines.BuildersKt.launch(manager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InvalidateTokenLambda(2, null));
        }
    }
}

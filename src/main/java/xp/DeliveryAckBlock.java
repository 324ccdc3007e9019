package xp;

import app.delivery.DeliveryAckCoroutine;
import app.device.NotificationIdCache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block lazy-layout y0_2 kind 27 launches for a delivered notification: the delivery
 * acknowledgement of its message id, failures logged through the push service's cache.
 */
public final class DeliveryAckBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final NotificationIdCache cache;
    private final String messageId;

    public DeliveryAckBlock(NotificationIdCache cache, String messageId, Continuation<?> completion) {
        this.cache = cache;
        this.messageId = messageId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new DeliveryAckCoroutine(cache, messageId).run(continuation);
    }
}

/*
 * Coroutine exception handler whose kind selects one of nineteen fixed log prefixes. When a
 * coroutine that has this element in its context fails with an uncaught exception, handleException
 * writes that prefix plus the exception's message through HashUtils.log.
 * SessionMaintainer.startPolling installs it with kind 0 under CoroutineExceptionHandler.Key.
 */
package app.session;

import app.support.HashUtils;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SessionCoroutineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Index into the switch below; values 0 to 18 each map to one message.
     */
    public final int kind;

    /**
     * kind must match a case in handleException; any other value makes the handler drop the exception without
     * logging.
     */
    public SessionCoroutineExceptionHandler(CoroutineContext.Key key, int kind) {
        // The given key is the one the coroutine context stores this element under; passing
        // CoroutineExceptionHandler.Key is what lets the coroutine runtime find it as the
        // exception handler.
        super(key);
        this.kind = kind;
    }

    private final void ignoreException(Throwable exception, CoroutineContext context) {}

    // Logs the failure of the coroutine this handler was created for.
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Only the message string is logged, and it is null for exceptions created without one;
        // the throwable itself is not passed on. Cancellation of the coroutine does not reach this
        // handler, so stopping a job logs nothing.
        switch (this.kind) {
            case 0:
                // Kind 0 is the one installed by SessionMaintainer.startPolling for its polling
                // loop.
                HashUtils.log(6, "BSOISessionMaintainerImpl polling failed: ", exception.getMessage(), null);
                return;
            case 1:
                HashUtils.log(6, "ExpSessionMaintainerImpl refresh coroutine failed: ", exception.getMessage(), null);
                return;
            case 2:
                HashUtils.log(6, "SessionIdleManagerImpl dialog timer failed: ", exception.getMessage(), null);
                return;
            case 3:
                HashUtils.log(6, "SessionIdleManagerImpl timer failed: ", exception.getMessage(), null);
                return;
            case 4:
                HashUtils.log(6, "BiometricHandler coroutine failed: ", exception.getMessage(), null);
                return;
            case 5:
                HashUtils.log(6, "NotificationServiceHandler coroutine failed: ", exception.getMessage(), null);
                return;
            case 6:
                HashUtils.log(6, "SessionServiceHandler coroutine failed: ", exception.getMessage(), null);
                return;
            case 7:
                HashUtils.log(6, "TmxHandler getSessionId failed: ", exception.getMessage(), null);
                return;
            case 8:
                HashUtils.log(6, "FCMPushNotificationService generateNotification failed: ", exception.getMessage(), null);
                return;
            case 9:
                HashUtils.log(6, "FCMPushNotificationService saveNewFCMToken failed: ", exception.getMessage(), null);
                return;
            case 10:
                HashUtils.log(6, "PullBaseManager polling failed: ", exception.getMessage(), null);
                return;
            case 11:
                HashUtils.log(6, "LongLiveTokenBootstrap: token refresh failed: ", exception.getMessage(), null);
                return;
            case 12:
                HashUtils.log(6, "AnalyticsDataStore: coroutine failed: ", exception.getMessage(), null);
                return;
            case 13:
                HashUtils.log(6, "External intent delayed navigation failed: ", exception.getMessage(), null);
                return;
            case 14:
                HashUtils.log(6, "NotificationIntentConsumer coroutine failed: ", exception.getMessage(), null);
                return;
            case 15:
                HashUtils.log(6, "IdentityMappingHandler coroutine failed: ", exception.getMessage(), null);
                return;
            case 16:
                HashUtils.log(6, "IdentityMappingHandler setIcmId coroutine failed: ", exception.getMessage(), null);
                return;
            // Kinds 6 and 17 write identical text, so their logs cannot be told apart by prefix
            // alone.
            case 17:
                HashUtils.log(6, "SessionServiceHandler coroutine failed: ", exception.getMessage(), null);
                return;
            case 18:
                HashUtils.log(6, "DeliveryAckUseCase enqueue failed: ", exception.getMessage(), null);
                return;
            default:
                return;
        }
    }
}

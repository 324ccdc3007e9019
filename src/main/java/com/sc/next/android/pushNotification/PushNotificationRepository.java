package com.sc.next.android.pushNotification;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.push.PushTokenContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that maps each value of a data store's flow before handing it to downstream; kind picks
 * the mapping. Kind 7 (ModeSwitchingFlow mode 1, read by SettingsLoadLambda on the encrypted data
 * store) gives the store's one boolean flag, isCryptoEncryptedKey, null while unset. Kind 18
 * (DelegatingFlow kind 4 over the token store, SuspendActionLambda kind 0) gives the push token,
 * null while unset. Other kinds
 * hand the value on as it is. A new push token is handed on the same way (updateToken, its frame
 * PushTokenContinuation).
 */
public final class PushNotificationRepository implements FlowCollector {
    public final FlowCollector downstream;
    public final int kind;

    public PushNotificationRepository(FlowCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object mapped = value;
        if (kind == 7) {
            mapped = ((Preferences) value).get(PreferencesKeys.booleanKey("isCryptoEncryptedKey"));
        } else if (kind == 18) {
            mapped = ((Preferences) value).get(app.push.TokenStore.TOKEN_KEY);
        }
        Object result = downstream.emit(mapped, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /** Hands a new push token on to downstream; suspends while downstream does. */
    public final Object updateToken(String token, Continuation continuation) {
        PushTokenContinuation frame;
        if (continuation instanceof PushTokenContinuation
                && (((PushTokenContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (PushTokenContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PushTokenContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                Object emitted = downstream.emit(token, frame);
                if (emitted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emitted;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}

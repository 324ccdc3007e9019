package com.sc.next.android.pushNotification;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that maps each value of a data store's flow before handing it to downstream; kind picks
 * the mapping. Kind 7 (ModeSwitchingFlow mode 1, read by SettingsLoadLambda on the encrypted data
 * store) gives the store's one boolean flag, isCryptoEncryptedKey, null while unset. Other kinds
 * hand the value on as it is.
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
        }
        Object result = downstream.emit(mapped, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

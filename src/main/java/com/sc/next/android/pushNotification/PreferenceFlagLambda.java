package com.sc.next.android.pushNotification;

import androidx.datastore.preferences.core.MutablePreferences;

import app.biometric.BiometricCrypto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Edit block PushStartLambda hands to a data store: stores `flag` under the store's one boolean
 * key. Kind 0 is PushSettings' store (pushChannelKey), any other kind BiometricCrypto's
 * (registeredKey).
 */
public final class PreferenceFlagLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final int kind;

    public PreferenceFlagLambda(boolean flag, Continuation completion, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        ((MutablePreferences) preferences).set(kind == 0 ? PushSettings.pushChannelKey : BiometricCrypto.registeredKey, flag);
        return Unit.INSTANCE;
    }
}

package com.sc.next.android.pushNotification;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that saves the device's push registration token in PushSettings' data store
 * (pushTokenKey). A null token removes the stored one. caseId 0 is the only form used.
 */
public final class SyncDeviceTokenTask implements Function2<Object, Object, Object> {
    public final PushSettings settings;
    public final String token;
    public final int caseId;

    public SyncDeviceTokenTask(PushSettings settings, String token, Continuation completion, int caseId) {
        this.settings = settings;
        this.token = token;
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Function2<MutablePreferences, Continuation<? super Unit>, Object> write = (preferences, completion) -> {
            preferences.set(PushSettings.pushTokenKey, this.token);
            return Unit.INSTANCE;
        };
        return PreferencesKt.edit(this.settings.dataStore, write, (Continuation) continuation);
    }
}

/*
 * Singleton holding six preference keys and a DataStore obtained from EncryptedDataStoreHolder's
 * factory. The static block builds the keys through a.a_2 helpers, five with L and one with e, and
 * then creates INSTANCE, which opens its dataStore as it is constructed. PushStartLambda edits
 * this store.
 */
package com.sc.next.android.pushNotification;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.crypto.EncryptedDataStoreHolder;

import app.secure.StringLookup;

public final class PushSettings {
    /** Made first in the static block; the nested privacy option is kept under it. */
    public static final Preferences.Key pushOptionKey;
    public static final Preferences.Key pushTopicKey;
    public static final Preferences.Key pushChannelKey;
    public static final Preferences.Key pushTokenKey;
    public static final Preferences.Key pushSettingKey;
    public static final Preferences.Key pushStatusKey;
    public static final PushSettings INSTANCE;
    /**
     * INSTANCE is created in the static initializer, so the first access to any static member of
     * PushSettings also opens this store.
     */
    public final DataStore dataStore = EncryptedDataStoreHolder.factory.getHolder().openStore(StringLookup.get(1771));

    static {
        pushOptionKey = a.a_2.L(StringLookup.get(1765));
        pushTopicKey = a.a_2.L(StringLookup.get(1766));
        pushChannelKey = a.a_2.e(StringLookup.get(1767));
        pushTokenKey = a.a_2.L(StringLookup.get(1768));
        pushSettingKey = a.a_2.L(StringLookup.get(1769));
        pushStatusKey = a.a_2.L(StringLookup.get(1770));
        // INSTANCE is created last, so every key already exists when the instance is built.
        INSTANCE = new PushSettings();
    }
}

package com.sc.next.android.pushNotification;

import app.crypto.EncryptedDataStoreHolder;

import app.secure.StringLookup;

public final class PushSettings {
    public static final u5.e_2 pushTopicKey;
    public static final u5.e_2 pushChannelKey;
    public static final u5.e_2 pushTokenKey;
    public static final u5.e_2 pushSettingKey;
    public static final u5.e_2 pushStatusKey;
    public static final PushSettings INSTANCE;
    /**
     * Each instance opens its data store on construction. INSTANCE is created last, after every
     * key exists.
     */
    public final q5.y_2 dataStore = EncryptedDataStoreHolder.factory.getInstance().getDataStore(StringLookup.get(1771));

    static {
        a.a_2.L(StringLookup.get(1765));
        pushTopicKey = a.a_2.L(StringLookup.get(1766));
        // This key is built with `e` rather than `L` like its siblings, so read and write it with
        // the matching type.
        pushChannelKey = a.a_2.e(StringLookup.get(1767));
        pushTokenKey = a.a_2.L(StringLookup.get(1768));
        pushSettingKey = a.a_2.L(StringLookup.get(1769));
        pushStatusKey = a.a_2.L(StringLookup.get(1770));
        INSTANCE = new PushSettings();
    }
}

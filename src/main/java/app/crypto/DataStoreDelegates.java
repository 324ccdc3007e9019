package app.crypto;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class DataStoreDelegates {
    /**
     * Index 0 is read in getDataStore. The name matches the string given to the delegate below.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(DataStoreDelegates.class, "encryptedDataStore", "getEncryptedDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final t5.a_2 encryptedDataStoreDelegate = iw.c_2.y("encryptedDataStore", null, null, 14);
}

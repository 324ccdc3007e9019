/*
 * Holds the one preferences DataStore delegate for the file named "encryptedDataStore", along with
 * the property reference it is read through. EncryptedDataStoreHolder.getDataStore passes a
 * Context and that reference to the delegate's getValue.
 */
package app.crypto;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class DataStoreDelegates {
    /**
     * This is the only entry. getDataStore passes it as the KProperty argument of the delegate's
     * getValue.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(DataStoreDelegates.class, "encryptedDataStore", "getEncryptedDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    // No corruption handler, no migrations, and the delegate's own IO scope (preferencesDataStore's defaults).
    public static final ReadOnlyProperty encryptedDataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("encryptedDataStore", null,
            context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
}

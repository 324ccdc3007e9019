/*
 * Opens a Preferences DataStore for a file name, using either a CipherTransform serializer keyed
 * by the flow's KeystoreKeyProvider or a serializer from DispatchingSupplier kind 5, which the
 * logs call AEAD. openStore runs SettingsLoadLambda steps on the calling thread in a fixed order:
 * kind 0 asks about earlier crypto use, kind 1 about first launch, and kind 2 runs before the
 * crypto store is returned on first launch or after the AEAD attempt throws. getDataStore instead
 * reads the shared store from DataStoreDelegates. StoreFactory.getHolder creates the single
 * instance.
 */
package app.crypto;

import android.content.Context;

import androidx.datastore.DataStoreFile;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.log.Logger2;
import app.supplier.DispatchingSupplier;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class EncryptedDataStoreHolder {
    /**
     * StoreFactory.getHolder sets this under a lock. Because the field is volatile, the unlocked
     * first read there sees a fully built holder.
     */
    public static volatile EncryptedDataStoreHolder instance;
    public static final StoreFactory factory = new StoreFactory();

    public final Context appContext;
    public final EncryptedFlow cryptoStore;
    public final Preferences.Key<Boolean> cryptoKey;

    /**
     * Keeps the context, the crypto-backed store and the preference key that records crypto use.
     */
    public EncryptedDataStoreHolder(Context context, EncryptedFlow encryptedFlow) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.cryptoStore = encryptedFlow;
        this.cryptoKey = PreferencesKeys.booleanKey("isCryptoEncryptedKey");
    }

    /**
     * Returns the encrypted DataStore bound to the holder's context.
     */
    public static final DataStore<Preferences> getDataStore(EncryptedDataStoreHolder encryptedDataStoreHolder) {
        Context $this$getEncryptedDataStore = encryptedDataStoreHolder.appContext;
        KProperty[] delegatedProperties = DataStoreDelegates.properties;
        // Throws if the holder's context is null, before the delegate is touched.
        Intrinsics.checkNotNullParameter($this$getEncryptedDataStore, "<this>");
        // The delegate creates the store on first access and returns that same instance on later
        // calls.
        return (DataStore<Preferences>) DataStoreDelegates.encryptedDataStoreDelegate.getValue($this$getEncryptedDataStore, DataStoreDelegates.properties[0]);
    }

    /**
     * Creates the encrypted DataStore: the crypto serializer is used when crypto was used before,
     * on first launch, or when the AEAD serializer cannot be created.
     */
    public final DataStore<Preferences> openStore(String fileName) {
        // runBlocking blocks the calling thread until the load finishes. The result is cast to
        // Boolean and unboxed, so a null result would throw NullPointerException.
        boolean usedCryptoBefore = (Boolean) runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new SettingsLoadLambda(this, 0).load((Continuation) continuation));
        EncryptedFlow encryptedFlow = this.cryptoStore;
        // The list is empty, so none of the three stores created below runs migrations.
        List migrationSpec = CollectionsKt.emptyList();

        // Earlier crypto use takes priority, so neither the first-launch check nor the AEAD
        // attempt runs.
        if (usedCryptoBefore) {
            Logger2.debug("EncryptedDataStore==>already used crypto before", new Object[0], null, 12);
            // The file's context comes from the flow's delegate cast to Context, so the flow must
            // have been built with its context constructor, as StoreFactory.getEncryptedStore
            // does.
            Function0<File> taskFunction = () -> DataStoreFile.dataStoreFile((Context) encryptedFlow.delegate, fileName);
            Dispatchers coroutineContextHolder = Dispatchers.INSTANCE;
            CoroutineDispatcher dispatcherHolder = Dispatchers.getIO();
            CompletableJob coroutineContextC = SupervisorKt.SupervisorJob(null);
            // getClass() acts only as a null check on the dispatcher. Each call builds a new scope
            // from it plus a new SupervisorJob.
            dispatcherHolder.getClass();
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcherHolder.plus(coroutineContextC));
            // The flow's crypto is cast to KeystoreKeyProvider for the serializer. No corruption
            // handler is passed, and the store's scope runs on the IO dispatcher under a new
            // SupervisorJob.
            return DataStoreFactory.INSTANCE.create(new CipherTransform(((app.crypto.KeystoreKeyProvider) encryptedFlow.crypto)), null, migrationSpec, scope, taskFunction);
        }

        // This is reached only when kind 0 returned false. Kind 1's answer decides the
        // first-launch branch.
        if ((Boolean) runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new SettingsLoadLambda(this, 1).load((Continuation) continuation))) {
            Logger2.debug("EncryptedDataStore==>first launch app, use crypto encrypted data store directly", new Object[0], null, 12);
            // Kind 2 runs to completion before the store is built, and its result is ignored.
            runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new SettingsLoadLambda(this, 2).load((Continuation) continuation));
            Function0<File> taskFunction = () -> DataStoreFile.dataStoreFile((Context) encryptedFlow.delegate, fileName);
            Dispatchers coroutineContextHolder = Dispatchers.INSTANCE;
            CoroutineDispatcher dispatcherHolder = Dispatchers.getIO();
            CompletableJob coroutineContextC = SupervisorKt.SupervisorJob(null);
            dispatcherHolder.getClass();
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcherHolder.plus(coroutineContextC));
            return DataStoreFactory.INSTANCE.create(new CipherTransform(((app.crypto.KeystoreKeyProvider) encryptedFlow.crypto)), null, migrationSpec, scope, taskFunction);
        }

        // Reached when neither earlier check held.
        try {
            Logger2.debug("EncryptedDataStore==>create data store by using AEAD", new Object[0], null, 12);
            // The supplier is invoked inside the try, so an exception while building the
            // serializer or calling create falls through to the crypto store below.
            Function0 serializerFactory = new DispatchingSupplier(this, 5);
            // The AEAD path takes the file's context from this holder. The crypto paths take it from
            // the encrypted flow. All of them pass fileName.
            Function0<File> taskFunction = () -> DataStoreFile.dataStoreFile(this.appContext, fileName);
            Dispatchers coroutineContextHolder = Dispatchers.INSTANCE;
            CoroutineDispatcher dispatcherHolder = Dispatchers.getIO();
            CompletableJob coroutineContextC = SupervisorKt.SupervisorJob(null);
            dispatcherHolder.getClass();
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcherHolder.plus(coroutineContextC));
            return DataStoreFactory.INSTANCE.create((Serializer<Preferences>) serializerFactory.invoke(), null, migrationSpec, scope, taskFunction);
        } catch (Exception exc) {
            Logger2.debug("EncryptedDataStore==>create data store by using crypto since using AEAD has issue", new Object[0], null, 12);
            runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new SettingsLoadLambda(this, 2).load((Continuation) continuation));
            Function0<File> taskFunction = () -> DataStoreFile.dataStoreFile((Context) encryptedFlow.delegate, fileName);
            Dispatchers coroutineContextHolder = Dispatchers.INSTANCE;
            CoroutineDispatcher dispatcherHolder = Dispatchers.getIO();
            CompletableJob coroutineContextC = SupervisorKt.SupervisorJob(null);
            dispatcherHolder.getClass();
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcherHolder.plus(coroutineContextC));
            return DataStoreFactory.INSTANCE.create(new CipherTransform(((app.crypto.KeystoreKeyProvider) encryptedFlow.crypto)), null, migrationSpec, scope, taskFunction);
        }
    }

    // runBlocking as the Kotlin callers use it: the interruption it declares is not one this
    // class's callers handle.
    private static Object runBlocking(CoroutineContext context, Function2 block) {
        // BuildersKt.runBlocking declares InterruptedException to Java callers. Here it is
        // rethrown as an IllegalStateException with the original as its cause.
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

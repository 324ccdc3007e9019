package app.crypto;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.y0_2;

import app.log.Logger2;
import app.supplier.DispatchingSupplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import q5.g_2;
import q5.w0_2;
import q5.y_2;

import qs.f0_2;
import qs.m1_2;
import qs.w_2;

import app.collections.s_2;

/**
 * Holds the shared context and crypto store, and chooses which serializer backs the encrypted
 * DataStore.
 */
public final class EncryptedDataStoreHolder {
    public static volatile EncryptedDataStoreHolder instance;
    public static final StoreFactory factory = new StoreFactory();

    public final Context appContext;
    public final EncryptedFlow cryptoStore;
    public final u5.e_2 cryptoKey;

    /**
     * Keeps the context, the crypto-backed store and the preference key that records crypto use.
     */
    public EncryptedDataStoreHolder(Context context, EncryptedFlow encryptedFlow) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.cryptoStore = encryptedFlow;
        this.cryptoKey = a.a_2.e("isCryptoEncryptedKey");
    }

    /**
     * Returns the encrypted DataStore bound to the holder's context.
     */
    public static final g_2 getDataStore(EncryptedDataStoreHolder encryptedDataStoreHolder) {
        Context $this$getEncryptedDataStore = encryptedDataStoreHolder.appContext;
        KProperty[] delegatedProperties = DataStoreDelegates.properties;
        Intrinsics.checkNotNullParameter($this$getEncryptedDataStore, "<this>");
        // Resolves through properties[0], the only entry in DataStoreDelegates, so every holder
        // with the same context uses the same delegate.
        return DataStoreDelegates.encryptedDataStoreDelegate.a($this$getEncryptedDataStore, DataStoreDelegates.properties[0]);
    }

    /**
     * Creates the encrypted DataStore: the crypto serializer is used when crypto was used before,
     * on first launch, or when the AEAD serializer cannot be created.
     */
    public final y_2 openStore(String str) {
        // Variant 0 of SettingsLoadLambda decides this. The Boolean result is unboxed, so a null
        // result would throw NullPointerException.
        boolean usedCryptoBefore = (Boolean) w_2.z(ur.j_2.a, new SettingsLoadLambda(this, null, 0));
        EncryptedFlow encryptedFlow = this.cryptoStore;
        s_2 migrationSpec = s_2.a;

        // The checks run in a fixed order: earlier crypto use first, then first launch (variant
        // 1), then AEAD, with crypto as the fallback. Only the first-launch and fallback paths run
        // variant 2; this branch does not.
        if (usedCryptoBefore) {
            Logger2.debug("EncryptedDataStore==>already used crypto before", new Object[0], null, 12);
            y0_2 taskFunction = new y0_2(22, encryptedFlow, str);
            xs.e_2 coroutineContextHolder = f0_2.a;
            xs.d_2 dispatcherHolder = xs.d_2.c;
            m1_2 coroutineContextC = w_2.c();
            // getClass() acts only as a null check on the dispatcher. Each call builds a new scope
            // from it plus w_2.c().
            dispatcherHolder.getClass();
            vs.d_2 scope = w_2.b(iw.c_2.x(dispatcherHolder, coroutineContextC));
            return j0.c_2.h(new CipherTransform(((app.crypto.KeystoreKeyProvider) encryptedFlow.crypto)), null, migrationSpec, scope, new ip.c_2(3, taskFunction));
        }

        // This result is unboxed the same way as above; null throws NullPointerException.
        if ((Boolean) w_2.z(ur.j_2.a, new SettingsLoadLambda(this, null, 1))) {
            Logger2.debug("EncryptedDataStore==>first launch app, use crypto encrypted data store directly", new Object[0], null, 12);
            w_2.A(new SettingsLoadLambda(this, null, 2));
            y0_2 taskFunction = new y0_2(22, encryptedFlow, str);
            xs.e_2 coroutineContextHolder = f0_2.a;
            xs.d_2 dispatcherHolder = xs.d_2.c;
            m1_2 coroutineContextC = w_2.c();
            dispatcherHolder.getClass();
            vs.d_2 scope = w_2.b(iw.c_2.x(dispatcherHolder, coroutineContextC));
            return j0.c_2.h(new CipherTransform(((app.crypto.KeystoreKeyProvider) encryptedFlow.crypto)), null, migrationSpec, scope, new ip.c_2(3, taskFunction));
        }

        try {
            Logger2.debug("EncryptedDataStore==>create data store by using AEAD", new Object[0], null, 12);
            Function0 serializerFactory = new DispatchingSupplier(this, 5);
            // The AEAD path uses y0_2 kind 23 with this holder. The crypto paths use kind 22 with
            // the encrypted flow. All of them pass str.
            y0_2 taskFunction = new y0_2(23, this, str);
            xs.e_2 coroutineContextHolder = f0_2.a;
            xs.d_2 dispatcherHolder = xs.d_2.c;
            m1_2 coroutineContextC = w_2.c();
            dispatcherHolder.getClass();
            vs.d_2 scope = w_2.b(iw.c_2.x(dispatcherHolder, coroutineContextC));
            // The serializer factory is invoked inside the try, so any Exception from it or from
            // building the store falls through to the crypto path. Errors are not caught.
            return j0.c_2.h((w0_2) serializerFactory.invoke(), null, migrationSpec, scope, new ip.c_2(3, taskFunction));
        } catch (Exception exc) {
            Logger2.debug("EncryptedDataStore==>create data store by using crypto since using AEAD has issue", new Object[0], null, 12);
            // Runs variant 2 before building the crypto store, as the first-launch path does.
            w_2.A(new SettingsLoadLambda(this, null, 2));
            y0_2 taskFunction = new y0_2(22, encryptedFlow, str);
            xs.e_2 coroutineContextHolder = f0_2.a;
            xs.d_2 dispatcherHolder = xs.d_2.c;
            m1_2 coroutineContextC = w_2.c();
            dispatcherHolder.getClass();
            vs.d_2 scope = w_2.b(iw.c_2.x(dispatcherHolder, coroutineContextC));
            return j0.c_2.h(new CipherTransform(((app.crypto.KeystoreKeyProvider) encryptedFlow.crypto)), null, migrationSpec, scope, new ip.c_2(3, taskFunction));
        }
    }
}

/*
 * Lazily builds and caches three process-wide objects: KeystoreKeyProvider, EncryptedFlow and
 * EncryptedDataStoreHolder. Each is kept in a static volatile field of its own class and built
 * with double-checked locking on the factory instance. Every builder reads PdfUtils.appContext and
 * throws UninitializedPropertyAccessException while it is null. Construction follows the
 * dependency chain: getHolder calls EncryptedFlow.factory.getEncryptedStore, which calls
 * getCrypto.
 */
package app.crypto;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StoreFactory {

    /**
     * Returns the singleton {@link EncryptedFlow} instance,
     * constructing it on first use with the application context and key provider.
     */
    public final EncryptedFlow getEncryptedStore() {
        EncryptedFlow encryptedFlow = app.crypto.EncryptedFlow.instance;
        // The fast path takes no lock. The volatile read makes an already published instance fully
        // visible.
        if (encryptedFlow == null) {
            synchronized (this) {
                // The field is read again under the lock, so two threads that both saw null build
                // only one instance.
                encryptedFlow = app.crypto.EncryptedFlow.instance;
                if (encryptedFlow == null) {
                    Context context = pdfutil.PdfUtils.appContext;
                    if (context != null) {
                        // getCrypto runs while this lock is held. Java monitors are reentrant, so
                        // its own synchronized block on the same factory does not block.
                        KeystoreKeyProvider provider = getCrypto();
                        EncryptedFlow newInstance = new EncryptedFlow(context, provider);
                        app.crypto.EncryptedFlow.instance = newInstance;
                        encryptedFlow = newInstance;
                    } else {
                        // This call always throws; the throw null that follows only satisfies the
                        // compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                }
            }
        }
        return encryptedFlow;
    }

    /**
     * Returns the singleton {@link KeystoreKeyProvider} instance,
     * constructing it on first use with the application context.
     */
    public final KeystoreKeyProvider getCrypto() {
        KeystoreKeyProvider keystoreKeyProvider = KeystoreKeyProvider.instance;
        if (keystoreKeyProvider == null) {
            synchronized (this) {
                keystoreKeyProvider = KeystoreKeyProvider.instance;
                if (keystoreKeyProvider == null) {
                    Context context = pdfutil.PdfUtils.appContext;
                    if (context != null) {
                        keystoreKeyProvider = new KeystoreKeyProvider(context);
                        KeystoreKeyProvider.instance = keystoreKeyProvider;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                }
            }
        }
        return keystoreKeyProvider;
    }

    /**
     * Returns the singleton {@link EncryptedDataStoreHolder} instance,
     * constructing it on first use with the application context and store.
     */
    public final EncryptedDataStoreHolder getHolder() {
        EncryptedDataStoreHolder encryptedDataStoreHolder = EncryptedDataStoreHolder.instance;
        if (encryptedDataStoreHolder == null) {
            synchronized (this) {
                encryptedDataStoreHolder = EncryptedDataStoreHolder.instance;
                if (encryptedDataStoreHolder == null) {
                    Context context = pdfutil.PdfUtils.appContext;
                    if (context != null) {
                        // Takes the lock of EncryptedFlow.factory while this factory's lock is
                        // still held.
                        EncryptedFlow encryptedFlow = EncryptedFlow.factory.getEncryptedStore();
                        EncryptedDataStoreHolder newInstance =
                                new EncryptedDataStoreHolder(context, encryptedFlow);
                        EncryptedDataStoreHolder.instance = newInstance;
                        encryptedDataStoreHolder = newInstance;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                }
            }
        }
        return encryptedDataStoreHolder;
    }
}

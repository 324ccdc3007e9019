package app.crypto;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The constructor decides the role. One takes a context and key provider; the other takes an
 * upstream flow and a holder. collect() casts delegate to Flow and crypto to EncryptedDataStoreHolder, so
 * it needs an instance built with the second constructor.
 */
public final class EncryptedFlow implements Flow {
    public static volatile EncryptedFlow instance;
    public static final StoreFactory factory = new StoreFactory();

    // Holds the application context or the upstream flow, depending on the constructor used.
    public final Object delegate;

    // Holds the key provider or the data store holder, depending on the constructor used.
    public final Object crypto;

    public EncryptedFlow(Context context, KeystoreKeyProvider keystore) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.delegate = context;
        this.crypto = keystore;
    }

    /**
     * Collects the upstream flow through a {@link ConfigCollector} bound to the data store holder.
     */
    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object delegate = ((Flow) this.delegate).collect(new app.crypto.ConfigCollector(flowCollector, (EncryptedDataStoreHolder) this.crypto), continuation);
        // The suspension marker is passed through unchanged so the caller suspends. Any other
        // result means collection finished, and it is reported as Unit.
        if (delegate == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return delegate;
        }
        return Unit.INSTANCE;
    }

    public EncryptedFlow(Flow delegate, EncryptedDataStoreHolder holder) {
        this.delegate = delegate;
        this.crypto = holder;
    }
}

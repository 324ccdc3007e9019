package app.crypto;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps ConfigCollector.emit()'s resume label and the last result across suspension.
 */
public final class ProxyContinuation extends ContinuationImpl {
    public final app.crypto.ConfigCollector owner;
    public int label;
    public Object result;

    public ProxyContinuation(app.crypto.ConfigCollector configCollector, Continuation continuation) {
        super(continuation);
        this.owner = configCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumed call. emit() gets a null argument and reads its state from
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

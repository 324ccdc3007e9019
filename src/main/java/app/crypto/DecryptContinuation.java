package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps CipherTransform.writeTo()'s buffers, output stream and resume label across suspension points.
 */
public final class DecryptContinuation extends ContinuationImpl {
    public final CipherTransform owner;
    public int label;
    public Object result;

    public ByteArrayOutputStream buffer;
    public ByteArrayOutputStream backupBuffer;
    public OutputStream output;

    public DecryptContinuation(CipherTransform cipherTransform, ContinuationImpl transformedFlow$b) {
        super(transformedFlow$b);
        this.owner = cipherTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call. writeTo() gets nulls and takes its state from this object.
        this.label |= Integer.MIN_VALUE;
        return owner.writeTo(null, null, this);
    }
}

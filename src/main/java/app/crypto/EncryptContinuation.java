package app.crypto;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps CipherTransform.writeTo()'s state across suspension points: the two buffers and the output
 * stream, plus the label that records where to resume.
 */
public final class EncryptContinuation extends ContinuationImpl {
    public final CipherTransform owner;
    public int label;
    public Object result;

    public ByteArrayOutputStream buffer;
    public ByteArrayOutputStream backupBuffer;
    public OutputStream output;

    public EncryptContinuation(CipherTransform cipherTransform, ContinuationImpl transformedFlow$b) {
        super(transformedFlow$b);
        this.owner = cipherTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption. writeTo() receives null arguments here and must
        // take its state from this object.
        this.label |= Integer.MIN_VALUE;
        return owner.writeTo(null, null, this);
    }
}

/*
 * Resumable continuation frame: on resume it stores the result, sets the sign bit of stateBits and
 * hands itself back to its owner's continueWith, whose return value becomes the resume result.
 */
package app.dependency;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends ContinuationImpl {

    public int stateBits;
    public Mutex coroutineKey;
    public ComposeCallback pendingMap;
    public Object savedOne;
    public Object savedResult;
    public Map resultMap;
    public Map results;
    public Iterator iterator;

    /**
     * The owner whose continueWith receives this same frame on every resume.
     */
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.stateBits |= Integer.MIN_VALUE;

        return this.owner.continueWith(this);
    }
}

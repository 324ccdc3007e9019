package wr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state machine of a suspended call (Kotlin's ContinuationImpl under the short name the app's
 * classes use): invokeSuspend resumes it with the result; completion is resumed when it ends.
 */
public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }
}

/*
 * Keeps the suspended state of UpdateChecker.checkEligibility, a label and the last result, and on
 * resume passes itself back into that method so it continues from the saved point.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    
    public Object result;
    
    public final UpdateChecker owner;

    public ResultContinuation(final UpdateChecker owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.checkEligibility(this);
    }
}

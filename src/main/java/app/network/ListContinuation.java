/*
 * Keeps the suspended state of UpdateChecker.fetchUpdate, a list, a label and the last result, and
 * on resume passes itself back into that method so it continues from the saved point.
 */
package app.network;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public List items;
    public int label;
    
    public Object result;
    
    public final UpdateChecker owner;

    public ListContinuation(final UpdateChecker owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.fetchUpdate(this);
    }
}

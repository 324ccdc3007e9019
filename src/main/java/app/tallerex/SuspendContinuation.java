/*
 * Resumption frame for TalleRex.runLoop, holding the int, holder and label that runLoop saves.
 * invokeSuspend records the result, sets label's sign bit and calls runLoop again with this frame.
 */
package app.tallerex;

import androidx.media3.session.legacy.x_2;
import wr.c_2;

public final class SuspendContinuation extends c_2 {
    public int intValue;
    public x_2 holder;
    public Object result;
    public int label;
    public final TalleRex logger;

    public SuspendContinuation(TalleRex talleRex, c_2 continuation) {
        super(continuation);
        this.logger = talleRex;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TalleRex.runLoop(this.logger, this);
    }
}

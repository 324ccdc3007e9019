/*
 * Resumption frame for TalleRex.handleEntry. Its public fields keep the state handleEntry saves
 * across a suspension. invokeSuspend stores the resumed result, sets label's sign bit and
 * re-enters handleEntry with null, false and this frame.
 */
package app.tallerex;

import androidx.media3.session.legacy.x_2;
import wr.c_2;

public final class DecodeContinuation extends c_2 {
    public x_2 holder;
    public boolean flag;
    public int firstIntValue;
    public int secondIntValue;
    public Object result;
    public int label;
    public final TalleRex logger;

    public DecodeContinuation(TalleRex talleRex, c_2 continuation) {
        super(continuation);
        this.logger = talleRex;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TalleRex.handleEntry(this.logger, null, false, this);
    }
}

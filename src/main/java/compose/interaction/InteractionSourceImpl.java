package compose.interaction;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import qr.b0_2;

import ts.j0_2;
import ts.k0_2;

/**
 * Implementation of {@link MutableInteractionSource}
 */
public final class InteractionSourceImpl implements MutableInteractionSource {

    public final j0_2 interactions = k0_2.a(1);

    /**
     * Constructor
     */
    public InteractionSourceImpl() {
        ss.a_2 bufferOverflow = ss.a_2.SUSPEND;
    }

    public final Object emit(InteractionEvent event, ur.c_2 continuation) {
        // Returns the suspension marker if f suspends; otherwise returns b0_2.a once the event is
        // taken.
        Object emited = (Object) this.interactions.f(event, continuation);
        if (emited == vr.a_2.COROUTINE_SUSPENDED) {
            return emited;
        }
        return b0_2.a;
    }

    /**
     * Does not suspend. It returns p's result for the event.
     */
    public final boolean tryEmit(InteractionEvent event) {
        return this.interactions.p(event);
    }

}

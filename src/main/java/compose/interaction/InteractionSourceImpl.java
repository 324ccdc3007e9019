package compose.interaction;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import qr.b0_2;

/**
 * Implementation of {@link MutableInteractionSource}
 */
public final class InteractionSourceImpl implements MutableInteractionSource {

    public final MutableSharedFlow interactions = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /**
     * Constructor
     */
    public InteractionSourceImpl() {
    }

    @Override
    public final Flow getInteractions() {
        return this.interactions;
    }

    @Override
    public final Object emit(Interaction event, Continuation continuation) {
        // Returns the suspension marker if emit suspends; otherwise returns b0_2.a once the event is
        // taken.
        Object emited = this.interactions.emit(event, continuation);
        if (emited == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emited;
        }
        return b0_2.a;
    }

    /**
     * Does not suspend. It returns tryEmit's result for the event.
     */
    @Override
    public final boolean tryEmit(Interaction event) {
        return this.interactions.tryEmit(event);
    }

}

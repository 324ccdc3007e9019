package foundation;

import androidx.collection.MutableScatterMap;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;

import kotlinx.coroutines.CoroutineScope;

/**
 * A clickable element's interaction state, as AudioEventFunction kind 5 reads it when the
 * element's focus changes: the interaction source it emits to, the key presses it has emitted
 * (by key) and its last press. Gaining focus activates the element (its indication and
 * interaction source); what that sets up is the element's own.
 */
public abstract class SettingsUpdateCoroutine {
    public MutableInteractionSource source;
    public final MutableScatterMap interactions = new MutableScatterMap();
    public PressInteraction.Press lastInteraction;

    public abstract CoroutineScope getScope();

    public abstract void activate();
}

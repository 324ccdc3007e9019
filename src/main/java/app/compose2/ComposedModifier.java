/*
 * Builds, inside a composition, a modifier that pairs an indication with focus handling. invoke
 * remembers one MutableInteractionSource per call site and passes it to both the indication and a
 * FocusableElement, so the two share one source. It returns the combined modifier.
 */
package app.compose2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import compose.interaction.InteractionSourceImpl;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.IndicationKt;
import app.functions.Action;
import app.functions.Function3;
import app.semantics.SemanticsRole;

public final class ComposedModifier implements Function3 {
    public final IndicationNodeFactory indication;
    public final boolean enabled;
    public final boolean focusable;
    public final SemanticsRole state;
    public final Action onFocusChange;

    public ComposedModifier(IndicationNodeFactory indication, boolean enabled, boolean focusable, SemanticsRole state, Action action) {
        this.indication = indication;
        this.enabled = enabled;
        this.focusable = focusable;
        this.state = state;
        this.onFocusChange = action;
    }

    @Override
    public final Object invoke(Object modifierValue, Object composerValue, Object changedValue) {
        Modifier modifier = (Modifier) modifierValue;
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        Composer composerImpl = composer;
        // startReplaceGroup and endReplaceGroup bracket the remembered slot so that it keeps its
        // place across recompositions. The two calls must stay paired.
        composerImpl.startReplaceGroup(-1525724089);
        // remembered interaction source, created on the first composition
        Object remembered = composerImpl.rememberedValue();
        // On the first composition the slot holds the empty marker, so a new source is stored.
        // Later compositions get the same instance back.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new InteractionSourceImpl();
            composerImpl.updateRememberedValue(remembered);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) remembered;
        // The indication factory is used here, so the FocusableElement gets null for its own
        // indication. The incoming modifier is not part of the result, because the chain starts
        // from Modifier.Companion.
        Modifier result = IndicationKt.indication(Modifier.Companion, mutableInteractionSource, this.indication).then(new FocusableElement(mutableInteractionSource, this.onFocusChange, null, this.state, this.enabled, this.focusable));
        composerImpl.endReplaceGroup();
        return result;
    }
}

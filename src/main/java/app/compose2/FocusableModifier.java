/*
 * Appends focus handling to a modifier chain. focusable wraps the given settings in a
 * FocusableElement with no interaction source and chains it after the incoming modifier.
 */
package app.compose2;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.IndicationNodeFactory;
import app.functions.Action;
import app.modifier.ComposedElement;
import app.semantics.SemanticsRole;

public abstract class FocusableModifier {
    public static final Modifier focusable(Modifier modifier, boolean enabled, IndicationNodeFactory indication, boolean focusable, SemanticsRole state, Action action) {
        Modifier element;
        // When indication is null, the element is built with null for it as well.
        if (indication != null) {
            element = new FocusableElement(null, action, indication, state, enabled, focusable);
        } else if (indication == null) {
            element = new FocusableElement(null, action, null, state, enabled, focusable);
        } else {
            element = new ComposedElement(new ComposedModifier(indication, enabled, focusable, state, action));
        }
        return modifier.then(element);
    }
}

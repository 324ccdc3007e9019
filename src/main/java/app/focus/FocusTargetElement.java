/*
 * A stateless singleton element that creates a new PermissionRequestCoroutine node on each create
 * call.
 */
package app.focus;

import app.modifier.ModifierNode;
import app.node.NodeElement;

public final class FocusTargetElement extends NodeElement {
    public static final FocusTargetElement INSTANCE = new FocusTargetElement();

    private FocusTargetElement() {
    }

    @Override
    public final ModifierNode create() {
        return new PermissionRequestCoroutine(0, null, 15);
    }

    /**
     * There is nothing to copy, since the element holds no settings.
     */
    @Override
    public final void update(ModifierNode node) {
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is identity and the hash is a constant. The two agree because only INSTANCE
        // exists.
        return other == this;
    }

    @Override
    public final int hashCode() {
        return 1739042953;
    }
}

/*
 * An element that hands the focus owner's existing root node to the node chain instead of building
 * a new one.
 */
package app.focus;

import app.modifier.ModifierNode;
import app.node.NodeElement;
import app.owner.FocusOwner;

public final class ProviderElement extends NodeElement {
    public final FocusOwner provider;

    public ProviderElement(FocusOwner owner) {
        this.provider = owner;
    }

    @Override
    public final ModifierNode create() {
        // Returns the same root on every call, so all create calls share one node. The cast fails
        // if the root is not a PermissionRequestCoroutine.
        return (PermissionRequestCoroutine) this.provider.rootNode;
    }

    @Override
    public final void update(ModifierNode node) {
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        // Equality is identity, while the hash follows the root node.
        return this.provider.rootNode.hashCode();
    }
}

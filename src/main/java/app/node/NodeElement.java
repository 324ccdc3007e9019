package app.node;

import androidx.compose.ui.node.ModifierNodeElement;

import app.modifier.ModifierNode;

/**
 * A modifier element (Compose's ModifierNodeElement) that creates its node once and updates it in
 * place on recomposition.
 */
public abstract class NodeElement extends ModifierNodeElement<ModifierNode> {
    @Override
    public abstract ModifierNode create();

    @Override
    public abstract void update(ModifierNode node);
}

package app.node;

import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.node.SemanticsModifierNodeKt;

/**
 * Node helpers under the name the app's modifier elements call them by.
 */
public final class NodeUtils {
    private NodeUtils() {
    }

    /** Asks Compose to read the node's semantics again. */
    public static void invalidateSemantics(SemanticsModifierNode node) {
        SemanticsModifierNodeKt.invalidateSemantics(node);
    }
}

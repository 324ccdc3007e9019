package app.modifier;

import androidx.compose.ui.Modifier;

/**
 * A node of the modifier chain (Compose's Modifier.Node) that the app's modifier elements create.
 */
public abstract class ModifierNode extends Modifier.Node {
}

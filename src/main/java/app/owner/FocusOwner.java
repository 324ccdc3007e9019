package app.owner;

import app.focus.PermissionRequestCoroutine;
import app.modifier.ModifierNode;

/**
 * Owns the focus of one compose host: its root focus target, which the host's ProviderElement
 * hands to the modifier chain. Written for app.focus (FocusInvalidator, ProviderElement).
 */
public final class FocusOwner {
    public final ModifierNode rootNode = new PermissionRequestCoroutine();
}

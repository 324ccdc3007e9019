package app.owner;

import app.focus.PermissionRequestCoroutine;
import app.modifier.ModifierNode;

/**
 * Owns the focus of one compose host: its root focus target, which the host's ProviderElement
 * hands to the modifier chain, and the target that holds focus. Written for app.focus (FocusInvalidator,
 * ProviderElement) and the focus invalidation (AudioTaskFunction kind 5).
 */
public final class FocusOwner {
    public final ModifierNode rootNode = new PermissionRequestCoroutine();
    /** The focus target that holds focus now; null when none does. */
    public PermissionRequestCoroutine activeTarget;

    public final PermissionRequestCoroutine getActiveTarget() {
        return this.activeTarget;
    }

    /**
     * Drops the focus the owner keeps (after a focus invalidation found no active target or an
     * inactive root): no target holds it any more.
     */
    public final void reset() {
        this.activeTarget = null;
    }
}

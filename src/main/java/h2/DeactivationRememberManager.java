package h2;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.RememberObserverHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The remember manager a group's deactivation walk (lazy-layout v_2 kind 3, the older runtime's
 * walk over the group's slots) reports to, over the served RememberManager: e forgets a remembered
 * holder taken out of its slot, f keeps the anchors met in the slots.
 */
public final class DeactivationRememberManager {
    public final RememberManager a;
    public final Anchors f = new Anchors();

    public DeactivationRememberManager(RememberManager a) {
        this.a = a;
    }

    /** The holder leaves the composition: its value is told it is forgotten when the changes apply. */
    public void e(RememberObserverHolder holder) {
        // No ordering after another remembered value (priority -1), so the order is the walk's.
        a.forgetting(holder, 0, -1, -1);
    }

    /** The anchors met in the walked slots, in walk order. */
    public static final class Anchors {
        public final List<Anchor> a = new ArrayList<>();

        public void b(Anchor anchor) {
            a.add(anchor);
        }
    }
}

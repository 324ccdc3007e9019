package scrolling;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TraversableNode;

/** The node that marks a scrollable container; enabled while it scrolls. */
public final class ScrollableContainer extends Modifier.Node implements TraversableNode {
    public static final String KEY = "androidx.compose.foundation.gestures.ScrollableContainerNode";
    public boolean enabled;

    public ScrollableContainer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object getTraverseKey() {
        return KEY;
    }
}

package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TraversableNode;

/** The node a lazy layout's prefetch state (o) is found by, traversing the layout's descendants. */
public final class PrefetchStateNode extends Modifier.Node implements TraversableNode {
    public static final String KEY = "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    public PrefetchState o;

    public PrefetchStateNode(PrefetchState prefetchState) {
        this.o = prefetchState;
    }

    @Override
    public Object getTraverseKey() {
        return KEY;
    }
}

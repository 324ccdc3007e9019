package m3;

import androidx.compose.ui.node.ComposeUiNode;

/** The UI node's companion (d2), as the app's emitted layouts name it. */
public final class g_2 {
    public static final ComposeUiNode.Companion d2 = ComposeUiNode.Companion;

    private g_2() {
    }
}

package m3;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

/**
 * The app's copy of the UI node's companion members that emitted layouts use: b makes a node, c
 * sets its modifier, d its composition locals, e its measure policy, f its composite key hash; g
 * runs on the node at each composition after the key hash (the served UI has nothing to do there).
 */
public final class f_2 {
    public static final x_2 b = new x_2(ComposeUiNode.Companion.getConstructor());
    public static final e_2 c = new e_2(ComposeUiNode.Companion.getSetModifier());
    public static final e_2 d = new e_2(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final e_2 e = new e_2(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final e_2 f = new e_2(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final d_2 g = new d_2(node -> Unit.INSTANCE);

    private f_2() {
    }
}

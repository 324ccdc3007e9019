package app.subcompose;

import app.node.LayoutNode;
import java.util.HashMap;
import java.util.Map;

/**
 * Precomposes slots of a layout root: each slot id gets a layout node and its state.
 */
public class ComposableRunner {
    public final LayoutNode root;
    /** Slot id to the layout node composed for it. */
    public final Map<Object, LayoutNode> slotNodes = new HashMap<>();
    /** Layout node to its slot state. */
    public final Map<LayoutNode, UrlUtils> nodeStates = new HashMap<>();

    public ComposableRunner(LayoutNode root) {
        this.root = root;
    }

    /** Applies the paused composition of the slot; with keepPaused false it is dropped afterwards. */
    public void applyComposition(UrlUtils state, boolean keepPaused) {
        if (!keepPaused) {
            state.pausedComposition = null;
        }
    }

    public SlotHandle createHandle(Object slotId) {
        return new SlotHandle(slotId);
    }

    /** Drops the slot's node and its paused composition. */
    public static void cancelSlot(ComposableRunner runner, Object slotId) {
        LayoutNode node = runner.slotNodes.remove(slotId);
        if (node != null) {
            UrlUtils state = runner.nodeStates.remove(node);
            if (state != null) {
                state.pausedComposition = null;
            }
        }
    }
}

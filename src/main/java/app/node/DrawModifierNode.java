package app.node;

/**
 * A modifier node told when its layout is positioned.
 */
public interface DrawModifierNode {
    void onPositioned(Object coordinates);
}

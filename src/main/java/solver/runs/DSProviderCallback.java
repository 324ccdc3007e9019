package solver.runs;

/**
 * Told when a node it waits on has its value: a run or another node.
 */
public interface DSProviderCallback {
    void applyConstraints(DSProviderCallback dependency);
}

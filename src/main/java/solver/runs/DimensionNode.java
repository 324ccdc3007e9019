package solver.runs;

/**
 * The size node of a run; maxValue is the size its content measured (the most a wrapped size takes).
 */
public class DimensionNode extends DependencyNode {
    public int maxValue;

    public DimensionNode(BaseFragment run) {
        super(run);
    }
}

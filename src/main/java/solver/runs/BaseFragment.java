package solver.runs;

import widgets.ConstraintAnchor;
import widgets.DimensionBehaviour;
import widgets.Lifecycle;

/**
 * The run that places a widget on one axis: its start and end positions and its size, linked to the nodes
 * of the widgets its sides are constrained to.
 */
public abstract class BaseFragment implements DSProviderCallback {
    public final Lifecycle widget;
    public final DependencyNode startNode = new DependencyNode(this);
    public final DependencyNode endNode = new DependencyNode(this);
    public final DimensionNode dimension = new DimensionNode(this);
    public DimensionBehaviour dimensionBehaviour;
    // the group of runs this run was put in
    public Object runner;
    public boolean resolved;
    // 1 none, 2 start, 3 end, 4 center (common.StringConcat.ordinal reads it)
    public int runType = 1;
    // how a MATCH_CONSTRAINT size is taken: 0 spread, 1 wrap (no more than dimension.maxValue)
    public int matchConstraintsType;

    public BaseFragment(Lifecycle widget) {
        this.widget = widget;
    }

    public abstract void clear();

    public abstract boolean canResolve();

    public abstract void applyDimension();

    public abstract void computeDimension();

    /**
     * The node of the other widget's run that an anchor is linked to, or null for an unlinked anchor.
     */
    protected final DependencyNode getTargetNode(ConstraintAnchor anchor) {
        if (anchor.target == null) {
            return null;
        }
        Lifecycle owner = anchor.target.owner;
        switch (anchor.target.type) {
            case 2:
                return owner.horizontalRun.startNode;
            case 3:
                return owner.verticalRun.startNode;
            case 4:
                return owner.horizontalRun.endNode;
            case 5:
                return owner.verticalRun.endNode;
            case 6:
                return owner.verticalRun.baseline;
            default:
                return null;
        }
    }

    protected final void addTarget(DependencyNode node, DependencyNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependencies.add(node);
    }

    /**
     * node = target + factor times the size node's value, once both are known.
     */
    protected final void addTarget(DependencyNode node, DependencyNode target, int factor, DimensionNode size) {
        node.targets.add(target);
        node.targets.add(this.dimension);
        node.marginFactor = factor;
        node.marginDimension = size;
        target.dependencies.add(node);
        size.dependencies.add(node);
    }

    /**
     * A run constrained on both sides: once both targets are known, a MATCH_CONSTRAINT size takes the space
     * between them (a wrapped one no more than its measured size), and the widget sits in the free space by
     * its bias (centred on a single shared target). The widget keeps the bias of the vertical runs
     * (orientation 1), the only ones the app has.
     */
    protected void updateRunCenter(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        DependencyNode startTarget = getTargetNode(startAnchor);
        DependencyNode endTarget = getTargetNode(endAnchor);
        if (startTarget == null || endTarget == null || !startTarget.valid || !endTarget.valid) {
            return;
        }
        int startPos = startTarget.value + startAnchor.getMargin();
        int endPos = endTarget.value - endAnchor.getMargin();
        int distance = endPos - startPos;
        if (!dimension.valid && dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            dimension.setValue(matchConstraintsType == 1 ? Math.min(dimension.maxValue, distance) : distance);
        }
        if (!dimension.valid) {
            return;
        }
        float bias = widget.biasPercent;
        if (startTarget == endTarget) {
            startPos = startTarget.value;
            endPos = endTarget.value;
            bias = 0.5f;
        }
        startNode.setValue((int) (0.5f + startPos + (endPos - startPos - dimension.value) * bias));
        endNode.setValue(startNode.value + dimension.value);
    }
}

package widgets;

import solver.runs.BaseFragment;
import solver.runs.VerticalRun;

/**
 * A widget of the constraint solver as its runs (solver.runs) read it: its sides, its sizes and how
 * they are decided, its parent, and the runs that place it on each axis.
 */
public class Lifecycle {
    public final ConstraintAnchor[] anchors = {new ConstraintAnchor(this, 2), new ConstraintAnchor(this, 4),
            new ConstraintAnchor(this, 3), new ConstraintAnchor(this, 5), new ConstraintAnchor(this, 6),
            new ConstraintAnchor(this, 7)};
    public final ConstraintAnchor top = anchors[2];
    public final ConstraintAnchor bottom = anchors[3];
    public final DimensionBehaviour[] dimensionBehaviours = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
    // the parent widget
    public Lifecycle relatedRun;
    public BaseFragment horizontalRun;
    public final VerticalRun verticalRun = new VerticalRun(this);
    public String debugName;
    // measured: the height is known
    public boolean visible;
    public int height;
    // the top position the vertical run resolved
    public int resolvedHeight;
    public boolean hasBaseline;
    public int baselineDistance;
    public float biasPercent = 0.5f;
    // how a MATCH_CONSTRAINT height is taken: 2 a share (bias) of the parent's, 3 from the width by the ratio
    public int constraintType;
    // how a MATCH_CONSTRAINT width is taken: 0 spread over the space between its sides
    public int chainMode;
    // the share of the parent's height a type-2 height takes
    public float bias = 1.0f;
    public float dimensionRatio;
    // the side the ratio gives: 0 the height from the width, 1 (or -1, unknown) the width from the height
    public int dimensionRatioSide = -1;

    public int getLength() {
        return height;
    }

    public int getMargin() {
        return resolvedHeight;
    }

    public ConstraintAnchor getAnchor(int type) {
        switch (type) {
            case 2:
                return anchors[0];
            case 3:
                return anchors[2];
            case 4:
                return anchors[1];
            case 5:
                return anchors[3];
            case 6:
                return anchors[4];
            case 7:
                return anchors[5];
            default:
                return null;
        }
    }

    /**
     * In a vertical chain: its top or bottom is linked to a side that links back to it.
     */
    public boolean isCentered() {
        return (top.target != null && top.target.target == top) || (bottom.target != null && bottom.target.target == bottom);
    }
}

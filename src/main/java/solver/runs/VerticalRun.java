/*
 * Resolves the vertical axis of one widget in a dependency-node layout solver. computeDimension
 * links the start, end, baseline and dimension nodes to nodes of other runs. The links it chooses
 * depend on whether the dimension is already known, the vertical dimension behaviour, and which of
 * anchors 2, 3 and 4 have targets. applyConstraints later turns resolved targets into concrete
 * values: ratio, fraction of the related run, spread between anchors, or a bias-placed position.
 * applyDimension then copies the start position onto the widget. clear and invalidate reset the
 * state that BaseFragment shares across these passes.
 */
package solver.runs;

import common.StringConcat;

import widgets.ConstraintAnchor;
import widgets.DimensionBehaviour;
import widgets.HelperWidget;
import widgets.Lifecycle;

public final class VerticalRun extends BaseFragment {
    /**
     * Positioned from startNode by the widget's baselineDistance, or it drives startNode when the
     * widget is attached through anchor 4.
     */
    public DependencyNode baseline = new DependencyNode(this);
    /**
     * Created in computeDimension only for widgets with a baseline. It stands in for the baseline
     * offset when links are made before the dimension is known.
     */
    public BaselineDimension dimensionDependency;

    public VerticalRun(Lifecycle widgetRun) {
        super(widgetRun);
    }

    @Override
    public final void clear() {
        this.runner = null;
        this.startNode.clear();
        this.endNode.clear();
        this.baseline.clear();
        this.dimension.clear();
        this.resolved = false;
    }

    @Override
    public final boolean canResolve() {
        // A match-constraint dimension can be resolved by this run alone only when constraintType
        // is 0. Other behaviours always can.
        if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            return this.widget.constraintType == 0;
        }
        return true;
    }

    @Override
    public final void applyConstraints(DSProviderCallback dependency) {
        int solverDimension;
        int i;
        // A centered run is resolved from the top and bottom anchors together.
        if (StringConcat.ordinal(this.runType) == 3) {
            updateRunCenter(this.widget.top, this.widget.bottom, 1);
            return;
        }
        DimensionNode d = this.dimension;
        // A dimension that is resolved but has no value is computed here for match-constraint
        // runs. Type 2 takes widget.bias of the related run's vertical dimension: 400 * 0.25 + 0.5
        // truncates to 100. Type 3 derives it from the horizontal dimension and dimensionRatio.
        if (d.resolved && !d.valid) {
            if (dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                Lifecycle widgetRun = this.widget;
                i = widgetRun.constraintType;
                if (i == 2 && widgetRun.relatedRun != null && widgetRun.relatedRun.verticalRun.dimension.valid) {
                    d.setValue((int) ((widgetRun.relatedRun.verticalRun.dimension.value * widgetRun.bias) + 0.5f));
                } else if ((i == 3) && widgetRun.horizontalRun.dimension.valid) {
                    DependencyNode horiz = widgetRun.horizontalRun.dimension;
                    solverDimension = widgetRun.dimensionRatioSide;
                    // Side 0 multiplies and sides 1 and -1 divide: width 200 with ratio 2 gives
                    // 400 for side 0 and 100 for side 1. Any other side yields 0.
                    switch (solverDimension) {
                        case 0:
                            i = (int) ((horiz.value * widgetRun.dimensionRatio) + 0.5f);
                            break;
                        case 1:
                            i = (int) ((horiz.value / widgetRun.dimensionRatio) + 0.5f);
                            break;
                        case -1:
                            i = (int) ((horiz.value / widgetRun.dimensionRatio) + 0.5f);
                            break;
                        default:
                            i = 0;
                    }

                    d.setValue(i);
                }
            }
        }
        if (this.startNode.resolved && this.endNode.resolved) {
            if ((!this.startNode.valid || !this.endNode.valid || !d.valid)) {
                // The run fills the space between its two targets. Example: start target 0 with
                // margin 8 and end target 300 with margin -8 set start to 8, end to 292 and the
                // dimension to 284. The end margin is stored negated, so it is added here.
                if (!d.valid && dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && this.widget.chainMode == 0 && !this.widget.isCentered()) {
                    solverDimension = this.startNode.targets.get(0).value + this.startNode.margin;
                    i = this.endNode.targets.get(0).value + this.endNode.margin;
                    this.startNode.setValue(solverDimension);
                    this.endNode.setValue(i);
                    d.setValue(i - solverDimension);
                    return;
                }
                // For matchConstraintsType 1 the available span is capped by the dimension's
                // maxValue. There is no return, so if this makes the dimension valid the bias
                // placement below runs too.
                if ((!d.valid && dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && matchConstraintsType == 1 && this.startNode.targets.size() > 0 && this.endNode.targets.size() > 0)) {
                    DependencyNode startTarget = this.startNode.targets.get(0);
                    DependencyNode dependencyNode = this.endNode.targets.get(0);
                    i = startTarget.value + this.startNode.margin;
                    int l = dependencyNode.value + this.endNode.margin;
                    int min = Math.min(l - i, d.maxValue);
                    d.setValue(min);
                }
                // The leftover space is split by the bias. Example: start 0, end 300, dimension
                // 100, bias 0.3 gives (300 - 0 - 100) * 0.3 + 0.5, truncated to 60, and the end
                // becomes 160. When both sides target the same node, margins are ignored and the
                // bias is forced to 0.5.
                if ((d.valid && this.startNode.targets.size() > 0 && this.endNode.targets.size() > 0)) {
                    DependencyNode startTarget = this.startNode.targets.get(0);
                    DependencyNode dependencyNode1 = this.endNode.targets.get(0);
                    solverDimension = startTarget.value;
                    int l = dependencyNode1.value;
                    float biasPercent = widget.biasPercent;
                    if (startTarget == dependencyNode1) {
                        biasPercent = 0.5f;
                    } else {
                        solverDimension = startTarget.value + this.startNode.margin;
                        l = dependencyNode1.value + this.endNode.margin;
                    }

                    solverDimension = (int) ((l - solverDimension - d.value) * biasPercent + (solverDimension + 0.5f));
                    this.startNode.setValue(solverDimension);
                    this.endNode.setValue(startNode.value + d.value);
                }
            }
        }
    }

    @Override
    public final void applyDimension() {
        if (this.startNode.valid) {
            this.widget.resolvedHeight = this.startNode.value;
        }
    }

    /**
     * Marks every node invalid but keeps the dimension's value and its links, so a later pass can
     * recompute positions from them.
     */
    public final void invalidate() {
        this.resolved = false;
        this.startNode.clear();
        this.startNode.valid = false;
        this.endNode.clear();
        this.endNode.valid = false;
        this.baseline.clear();
        this.baseline.valid = false;
        this.dimension.valid = false;
    }

    @Override
    public final void computeDimension() {
        ConstraintAnchor[] anchors;
        // A visible widget takes its current length before the behaviour checks run.
        if (this.widget.visible) {
            this.dimension.setValue(widget.getLength());
        }
        if (!this.dimension.valid) {
            // Index 1 of dimensionBehaviours holds the vertical behaviour used for the rest of
            // this pass.
            this.dimensionBehaviour = this.widget.dimensionBehaviours[1];
            if (this.widget.hasBaseline) {
                this.dimensionDependency = new BaselineDimension(this);
            }
            if (this.dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT) {
                // A MATCH_PARENT run under a FIXED related run is pinned to the parent's ends.
                // Example: parent length 500 with margins 10 and 20 gives a dimension of 470.
                // Returning here skips all anchor handling.
                if (this.dimensionBehaviour == DimensionBehaviour.MATCH_PARENT) {
                    Lifecycle runs = this.widget.relatedRun;
                    if (runs != null && runs.dimensionBehaviours[1] == DimensionBehaviour.FIXED) {
                        int margin = runs.getLength() - this.widget.top.getMargin() - this.widget.bottom.getMargin();
                        addTarget(this.startNode, runs.verticalRun.startNode, this.widget.top.getMargin());
                        addTarget(this.endNode, runs.verticalRun.endNode, -this.widget.bottom.getMargin());
                        this.dimension.setValue(margin);
                        return;
                    }
                } else {
                    if (this.dimensionBehaviour == DimensionBehaviour.FIXED) {
                        this.dimension.setValue(this.widget.getLength());
                    }
                }
            }
        } else if (this.dimensionBehaviour == DimensionBehaviour.MATCH_PARENT) {
            Lifecycle runs = this.widget.relatedRun;
            if (runs != null && runs.dimensionBehaviours[1] == DimensionBehaviour.FIXED) {
                addTarget(this.startNode, runs.verticalRun.startNode, this.widget.top.getMargin());
                addTarget(this.endNode, runs.verticalRun.endNode, -this.widget.bottom.getMargin());
                return;
            }
        }
        // Known size of a visible widget: one side is tied to an anchor target, and the other side
        // is that position offset by dimension.value. Each case returns, so only the first
        // connected anchor in the order both, 2, 3, 4 is used.
        boolean dimensionValid = this.dimension.valid;
        if (dimensionValid && widget.visible) {
            anchors = this.widget.anchors;
            if (anchors[2].target != null && anchors[3].target != null) {
                // A centered widget only stores margins here; applyConstraints places it later
                // through updateRunCenter. Otherwise both nodes link to their targets and delegate
                // to this run for bias placement.
                if (widget.isCentered()) {
                    this.startNode.margin = this.widget.anchors[2].getMargin();
                    this.endNode.margin = -this.widget.anchors[3].getMargin();
                } else {
                    DependencyNode targetNode = getTargetNode(this.widget.anchors[2]);
                    if (targetNode != null) {
                        addTarget(this.startNode, targetNode, this.widget.anchors[2].getMargin());
                    }
                    DependencyNode targetNode2 = getTargetNode(this.widget.anchors[3]);
                    if (targetNode2 != null) {
                        addTarget(this.endNode, targetNode2, -this.widget.anchors[3].getMargin());
                    }
                    this.startNode.delegateToWidgetRun = true;
                    this.endNode.delegateToWidgetRun = true;
                }
                if (this.widget.hasBaseline) {
                    addTarget(this.baseline, this.startNode, this.widget.baselineDistance);
                }
                return;
            }
            if (anchors[2].target != null) {
                DependencyNode targetNode3 = getTargetNode(anchors[2]);
                if (targetNode3 != null) {
                    addTarget(this.startNode, targetNode3, this.widget.anchors[2].getMargin());
                    // The end is the start plus the known height.
                    addTarget(this.endNode, this.startNode, this.dimension.value);
                    if (this.widget.hasBaseline) {
                        addTarget(this.baseline, this.startNode, this.widget.baselineDistance);
                    }
                }
                return;
            }
            if (anchors[3].target != null) {
                DependencyNode targetNode4 = getTargetNode(anchors[3]);
                if (targetNode4 != null) {
                    addTarget(this.endNode, targetNode4, -this.widget.anchors[3].getMargin());
                    // The start is measured back from the end by the known height.
                    addTarget(this.startNode, this.endNode, -this.dimension.value);
                }
                if (this.widget.hasBaseline) {
                    addTarget(this.baseline, this.startNode, this.widget.baselineDistance);
                }
                return;
            }
            // Anchor 4 ties the baseline to its target with no offset. The start sits
            // baselineDistance above the baseline, and the end one height below the start.
            if (anchors[4].target != null) {
                DependencyNode targetNode5 = getTargetNode(anchors[4]);
                if (targetNode5 != null) {
                    addTarget(this.baseline, targetNode5, 0);
                    addTarget(this.startNode, this.baseline, -this.widget.baselineDistance);
                    addTarget(this.endNode, this.startNode, this.dimension.value);
                }
                return;
            }
            // With no vertical anchors, a non-helper widget whose anchor 7 has no target follows
            // the related run's start, offset by the widget's margin.
            if (!(this.widget instanceof HelperWidget) && this.widget.relatedRun != null && this.widget.getAnchor(7).target == null) {
                addTarget(this.startNode, this.widget.relatedRun.verticalRun.startNode, this.widget.getMargin());
                addTarget(this.endNode, this.startNode, this.dimension.value);
                if (this.widget.hasBaseline) {
                    addTarget(this.baseline, this.startNode, this.widget.baselineDistance);
                }
            }
            return;
        }
        // Unknown match-constraint size: type 2 waits on the related run's vertical dimension, and
        // type 3 on the horizontal dimension unless centered or in chain mode 3. In both cases the
        // start and end nodes depend on the dimension. Any other unknown size registers this run
        // as a dependency of its own dimension.
        if (!dimensionValid && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            int constraintType = this.widget.constraintType;
            if (constraintType != 2) {
                if (constraintType == 3 && !this.widget.isCentered() && this.widget.chainMode != 3) {
                    DependencyNode ratioDimension = this.widget.horizontalRun.dimension;
                    this.dimension.targets.add(ratioDimension);
                    ratioDimension.dependencies.add(this.dimension);
                    this.dimension.delegateToWidgetRun = true;
                    this.dimension.dependencies.add(this.startNode);
                    this.dimension.dependencies.add(this.endNode);
                }
            } else {
                Lifecycle runs = this.widget.relatedRun;
                if (runs != null) {
                    DependencyNode parentDimension = runs.verticalRun.dimension;
                    this.dimension.targets.add(parentDimension);
                    parentDimension.dependencies.add(this.dimension);
                    this.dimension.delegateToWidgetRun = true;
                    this.dimension.dependencies.add(this.startNode);
                    this.dimension.dependencies.add(this.endNode);
                }
            }
        } else {
            this.dimension.addDependency(this);
        }
        // With both anchors connected and the size unknown, the run itself listens to both target
        // nodes, and runType becomes 4, so positions are settled in applyConstraints once the
        // targets resolve.
        if (this.widget.anchors[2].target != null && this.widget.anchors[3].target != null) {
            if (this.widget.isCentered()) {
                this.startNode.margin = this.widget.anchors[2].getMargin();
                this.endNode.margin = -this.widget.anchors[3].getMargin();
            } else {
                DependencyNode targetNode6 = getTargetNode(this.widget.anchors[2]);
                DependencyNode targetNode7 = getTargetNode(this.widget.anchors[3]);
                if (targetNode6 != null) {
                    targetNode6.addDependency(this);
                }
                if (targetNode7 != null) {
                    targetNode7.addDependency(this);
                }
                runType = 4;
            }
            if (this.widget.hasBaseline) {
                // Offsets that rely on the unknown size go through a node (dimensionDependency or
                // dimension) with 1 or -1 as the direction, instead of a fixed margin.
                addTarget(this.baseline, this.startNode, 1, this.dimensionDependency);
            }
        } else if (this.widget.anchors[2].target != null) {
            DependencyNode targetNode8 = getTargetNode(this.widget.anchors[2]);
            if (targetNode8 != null) {
                addTarget(this.startNode, targetNode8, this.widget.anchors[2].getMargin());
                addTarget(this.endNode, this.startNode, 1, this.dimension);
                if (this.widget.hasBaseline) {
                    addTarget(this.baseline, this.startNode, 1, this.dimensionDependency);
                }
                // A match-constraint height with a positive ratio and a match-constraint width
                // also waits on the horizontal dimension, with this run as its runner.
                if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && this.widget.dimensionRatio > 0.0f && this.widget.horizontalRun.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                    this.widget.horizontalRun.dimension.dependencies.add(this.dimension);
                    this.dimension.targets.add(this.widget.horizontalRun.dimension);
                    this.dimension.runner = this;
                }
            }
        } else if (this.widget.anchors[3].target != null) {
            DependencyNode targetNode9 = getTargetNode(this.widget.anchors[3]);
            if (targetNode9 != null) {
                addTarget(this.endNode, targetNode9, -this.widget.anchors[3].getMargin());
                addTarget(this.startNode, this.endNode, -1, this.dimension);
                if (this.widget.hasBaseline) {
                    addTarget(this.baseline, this.startNode, 1, this.dimensionDependency);
                }
            }
        } else if (this.widget.anchors[4].target != null) {
            DependencyNode targetNode10 = getTargetNode(this.widget.anchors[4]);
            if (targetNode10 != null) {
                addTarget(this.baseline, targetNode10, 0);
                addTarget(this.startNode, this.baseline, -1, this.dimensionDependency);
                addTarget(this.endNode, this.startNode, 1, this.dimension);
            }
        } else if (!(this.widget instanceof HelperWidget) && this.widget.relatedRun != null) {
            addTarget(this.startNode, this.widget.relatedRun.verticalRun.startNode, this.widget.getMargin());
            addTarget(this.endNode, this.startNode, 1, this.dimension);
            if (this.widget.hasBaseline) {
                addTarget(this.baseline, this.startNode, 1, this.dimensionDependency);
            }
            if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && this.widget.dimensionRatio > 0.0f && this.widget.horizontalRun.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                this.widget.horizontalRun.dimension.dependencies.add(this.dimension);
                this.dimension.targets.add(this.widget.horizontalRun.dimension);
                this.dimension.runner = this;
            }
        }
        // A dimension that waits on no target is marked resolved at once, so the solver does not
        // hold it back.
        if (this.dimension.targets.size() == 0) {
            this.dimension.resolved = true;
        }
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.widget.debugName;
    }
}

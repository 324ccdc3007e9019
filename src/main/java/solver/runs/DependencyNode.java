package solver.runs;

import java.util.ArrayList;
import java.util.List;

/**
 * A position (or size) of a run: resolved once every node it targets has its value (ready), valid once its
 * own value is known, then it tells the nodes and runs that depend on it.
 */
public class DependencyNode implements DSProviderCallback {
    public final BaseFragment run;
    // told in place of the targets' rule when set
    public DSProviderCallback runner;
    public boolean delegateToWidgetRun;
    public boolean resolved;
    public boolean valid;
    public int value;
    public int margin;
    int marginFactor = 1;
    DimensionNode marginDimension;
    public final List<DSProviderCallback> dependencies = new ArrayList<>();
    public final List<DependencyNode> targets = new ArrayList<>();

    public DependencyNode(BaseFragment run) {
        this.run = run;
    }

    public void setValue(int value) {
        if (valid) {
            return;
        }
        valid = true;
        this.value = value;
        for (DSProviderCallback dependency : dependencies) {
            dependency.applyConstraints(dependency);
        }
    }

    /**
     * Once all targets are valid: the run decides (delegateToWidgetRun), or a single position target gives
     * this node's value plus its margin (or factor times the margin dimension's value).
     */
    @Override
    public void applyConstraints(DSProviderCallback dependency) {
        for (DependencyNode target : targets) {
            if (!target.valid) {
                return;
            }
        }
        resolved = true;
        if (runner != null) {
            runner.applyConstraints(this);
        }
        if (delegateToWidgetRun) {
            run.applyConstraints(this);
            return;
        }
        DependencyNode target = null;
        int count = 0;
        for (DependencyNode node : targets) {
            if (!(node instanceof DimensionNode)) {
                target = node;
                count++;
            }
        }
        if (target != null && count == 1) {
            if (marginDimension != null) {
                if (!marginDimension.valid) {
                    return;
                }
                margin = marginFactor * marginDimension.value;
            }
            setValue(target.value + margin);
        }
        if (runner != null) {
            runner.applyConstraints(this);
        }
    }

    public void addDependency(DSProviderCallback dependency) {
        dependencies.add(dependency);
        if (valid) {
            dependency.applyConstraints(dependency);
        }
    }

    public void clear() {
        targets.clear();
        dependencies.clear();
        valid = false;
        value = 0;
        resolved = false;
        delegateToWidgetRun = false;
    }
}

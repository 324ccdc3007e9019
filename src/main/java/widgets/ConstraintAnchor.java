package widgets;

/**
 * One side of a widget (its type numbered as Lifecycle.getAnchor takes it: 2 left, 3 top, 4 right,
 * 5 bottom, 6 baseline, 7 center), linked to a side of another widget with a margin.
 */
public class ConstraintAnchor {
    public final Lifecycle owner;
    public final int type;
    public ConstraintAnchor target;
    public int margin;

    public ConstraintAnchor(Lifecycle owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }
}

package solver.runs;

/**
 * The baseline's distance below the top of a run's widget, known from the widget when it is made.
 */
public class BaselineDimension extends DimensionNode {
    public BaselineDimension(BaseFragment run) {
        super(run);
        setValue(run.widget.baselineDistance);
    }
}

package widgets;

/**
 * A widget that only helps lay others out (a guideline, a barrier): runs place no helper against its parent.
 */
public class HelperWidget extends Lifecycle {
}

package app.util;

/** Holds the object a posted task acts on. */
public final class TargetHolder {
    public Object target;

    public TargetHolder(Object target) {
        this.target = target;
    }
}

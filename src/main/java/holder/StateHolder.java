package holder;

/**
 * Holds a value.
 */
public class StateHolder {
    public Object value;
}

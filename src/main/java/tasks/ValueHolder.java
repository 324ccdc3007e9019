package tasks;

/**
 * One value slot; MappingFunction's default case reads it back.
 */
public class ValueHolder {
    public Object value;
}

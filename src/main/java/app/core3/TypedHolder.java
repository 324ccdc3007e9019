package app.core3;

/**
 * Up to three values a task works on, and the view or object its content stands for.
 */
public class TypedHolder {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object content;

    public TypedHolder(Object content) {
        this.content = content;
    }

    public TypedHolder(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}

package params;

/** A named parameter value in a tree of them; parent is the node above, or another owner, or null. */
public final class ParamNode {
    public final String name;
    public final Object value;
    public final Object parent;

    public ParamNode(String name, Object value, Object parent) {
        this.name = name;
        this.value = value;
        this.parent = parent;
    }
}

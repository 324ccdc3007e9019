package app.flags;

/**
 * A named handle the entries of a map are given to.
 */
public class Handle {
    public final String name;

    public Handle(String name) {
        this.name = name;
    }
}

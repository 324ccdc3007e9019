package app.binding;

/**
 * Binds actions to the fragment they run for.
 */
public class ActionBinder {
    public final Object fragment;

    public ActionBinder(Object fragment) {
        this.fragment = fragment;
    }
}

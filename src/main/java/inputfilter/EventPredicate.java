package inputfilter;

/** Decides whether an input event (or any value) is let through. */
public interface EventPredicate {
    boolean test(Object value);
}

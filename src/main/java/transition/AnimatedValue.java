package transition;

/** An animation's value: the state that holds it and its raw (vector) form. */
public final class AnimatedValue {
    public final Object state;
    public final Object rawValue;

    public AnimatedValue(Object state, Object rawValue) {
        this.state = state;
        this.rawValue = rawValue;
    }
}

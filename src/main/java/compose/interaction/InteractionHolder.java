package compose.interaction;

/** What holds an interaction's state (ValueHolder holds it as a StateRecord); it adds no members. */
public interface InteractionHolder {
}

package app.focus;

/**
 * A modifier node that hears the focus state of the focus targets at or below it (the focus
 * invalidation, AudioTaskFunction kind 5, tells it).
 */
public interface FocusEventNode {
    void onFocusEvent(FocusStateValue state);
}

package app.anim;

/**
 * A listener told of state changes on the executor it was registered with.
 */
public interface AnimationState {
    void onStateChanged(Object state);
}

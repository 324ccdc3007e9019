package callbacks;

/**
 * A callback of no arguments, such as the accept, decline and close actions of the terms screen.
 */
public interface Action {
    void invoke();
}

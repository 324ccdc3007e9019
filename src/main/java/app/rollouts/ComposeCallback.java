package app.rollouts;

import java.util.Set;

/**
 * The rollouts state: the set of current assignments.
 */
public final class ComposeCallback {
    public final Set assignments;

    public ComposeCallback(Set assignments) {
        this.assignments = assignments;
    }
}

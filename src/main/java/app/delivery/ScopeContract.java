package app.delivery;

/**
 * A component that has its own dependency scope.
 */
public interface ScopeContract {
}

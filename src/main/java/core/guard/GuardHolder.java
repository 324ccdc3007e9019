/*
 * Exposes the shared LazyGuard instance as a constant to every type implementing this interface.
 */
package core.guard;

public interface GuardHolder {
    LazyGuard guard = LazyGuard.instance;
}

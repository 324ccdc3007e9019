/*
 * Declares an abstract class with no members of its own that implements ScopeContract, leaving
 * every contract method to subclasses.
 */
package app.delivery;

public abstract class KoinScopeHolder implements ScopeContract {
}

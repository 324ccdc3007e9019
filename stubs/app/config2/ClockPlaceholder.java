// Stands in for Firebase Sessions (firebase-sessions is not served): the cache the remote sessions settings are kept in (only the type).
package app.config2;

public interface ClockPlaceholder {
}

// Stands in for Firebase Sessions (firebase-sessions is not served): the binder of the sessions' lifecycle service (only the type).
package app.supplier;

public interface Clock {
}

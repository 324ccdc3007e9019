// Stands in for Firebase Sessions (firebase-sessions is not served): the installations service a session event names its installation by (only the type).
package app.data;

public interface Repository {
}

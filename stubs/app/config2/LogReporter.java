// Stands in for Firebase Sessions (firebase-sessions is not served): the application info the remote sessions settings are asked for with (only the type).
package app.config2;

public interface LogReporter {
}

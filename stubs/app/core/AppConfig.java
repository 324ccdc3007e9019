// Stands in for Firebase Sessions (firebase-sessions is not served): the Firebase app sessions are collected for (only the type).
package app.core;

public interface AppConfig {
}

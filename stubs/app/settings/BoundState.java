package app.settings;

/**
 * Stand-in for Firebase Crashlytics' settings provider (firebase-crashlytics, not served): the
 * settings a crash is recorded under (app.crash.CrashRecord keeps it).
 */
public final class BoundState {
}

package app.crash;

/**
 * Stand-in for Firebase Crashlytics' app settings (firebase-crashlytics, not served), the settings
 * the crash handler fetched; reports are sent only once they are there.
 */
public final class CrashSettings {
}

package app.log2;

/**
 * Where the app reports a failure it recovered from (the notification handlers, the session
 * services resolve it from Koin).
 */
public interface ErrorReporter {
    void report(Throwable error);
}

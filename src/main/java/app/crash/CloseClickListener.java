package app.crash;

/**
 * The background handler that hands errors to the crash reporter.
 */
public class CloseClickListener {
    public final CrashReporter reporter;

    public CloseClickListener(CrashReporter reporter) {
        this.reporter = reporter;
    }
}

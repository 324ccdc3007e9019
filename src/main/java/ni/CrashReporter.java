package ni;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects non-fatal errors for crash reports.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    private final List<Throwable> recorded = new ArrayList<>();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Keeps a non-fatal error for the next crash report. */
    public synchronized void record(Throwable error) {
        if (error == null) {
            throw new NullPointerException("Throwable must not be null");
        }
        recorded.add(error);
    }

    public synchronized List<Throwable> recorded() {
        return new ArrayList<>(recorded);
    }
}

package app.support3;

/**
 * The clock the crash-report settings parser is handed (current wall time in milliseconds).
 */
public interface InsetsListener {
    long getCurrentTimeMillis();
}

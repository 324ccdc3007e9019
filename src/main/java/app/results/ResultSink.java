package app.results;

/**
 * Takes a result, or the error it ended with.
 */
public interface ResultSink {
    void onResult(Object first, Object second, Exception error);
}

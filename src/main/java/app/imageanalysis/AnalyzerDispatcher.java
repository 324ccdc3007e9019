package app.imageanalysis;

/**
 * Hands a queued analysis result on to its callback (DispatchRunnable runs it on an executor).
 */
public interface AnalyzerDispatcher {
    void dispatch(AnalysisCallback callback);
}

package app.imageanalysis;

/**
 * The party an AnalyzerDispatcher hands a result to.
 */
public interface AnalysisCallback {
}

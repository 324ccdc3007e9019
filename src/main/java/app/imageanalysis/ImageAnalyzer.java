package app.imageanalysis;

/**
 * Receives each camera frame picked for analysis.
 */
public interface ImageAnalyzer {
    void analyze(ImageProxy image);
}

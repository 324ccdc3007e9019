package app.imageanalysis;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.concurrent.Executor;

import m4.Analyzer;
import m4.ResultCallback;

/**
 * Defers analysis of one frame to the executor, carrying everything the AnalyzeRunnable needs.
 */
public final class AnalysisDispatcher implements Analyzer {
    public final AnalysisConfig config;
    public final Executor executor;
    public final ImageProxy image;
    public final Matrix matrix;
    public final ImageProxy outputImage;
    public final Rect cropRect;
    public final ImageAnalyzer analyzer;

    public AnalysisDispatcher(AnalysisConfig analysisConfig, Executor executor, ImageProxy imageProxy, Matrix matrix, ImageProxy imageProxy2, Rect rect, ImageAnalyzer imageAnalyzer) {
        this.config = analysisConfig;
        this.executor = executor;
        this.image = imageProxy;
        this.matrix = matrix;
        this.outputImage = imageProxy2;
        this.cropRect = rect;
        this.analyzer = imageAnalyzer;
    }

    @Override // m4.Analyzer
    public final Object analyze(ResultCallback resultCallback) {
        this.executor.execute(new AnalyzeRunnable(this.config, this.image, this.matrix, this.outputImage, this.cropRect, this.analyzer, resultCallback));
        return "analyzeImage";
    }
}

/*
 * Acts as the resolver that CallbackToFutureAdapter calls to tie a future to an image-analysis
 * run. When a completer is attached, it packs the config, frame, transform matrix, output image,
 * crop rectangle and analyzer into an AnalyzeRunnable and hands that to the executor. The future
 * finishes only when the runnable completes the completer.
 */
package app.imageanalysis;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AnalysisDispatcher implements CallbackToFutureAdapter.Resolver {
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

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer resultCallback) {
        // The call returns at once and the analysis runs later on the executor's thread. The
        // returned string is only the adapter's debug label for the future.
        this.executor.execute(new AnalyzeRunnable(this.config, this.image, this.matrix, this.outputImage, this.cropRect, this.analyzer, resultCallback));
        return "analyzeImage";
    }
}

/*
 * Runs one analysis pass for a frame and reports its end through a CallbackToFutureAdapter
 * completer. It first fails the future if the config is no longer active. Otherwise it builds
 * fresh metadata from the source image's tag bundle and timestamp, the rotation and the matrix. It
 * wraps the output image with that metadata, optionally sets a crop clipped to the frame, runs the
 * analyzer and completes the future with null.
 */
package app.imageanalysis;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AnalyzeRunnable implements Runnable {
    public final AnalysisConfig config;
    public final ImageProxy image;
    public final Matrix matrix;
    public final ImageProxy outputImage;
    public final Rect cropRect;
    public final ImageAnalyzer analyzer;
    public final CallbackToFutureAdapter.Completer callback;

    public AnalyzeRunnable(AnalysisConfig analysisConfig, ImageProxy imageProxy, Matrix matrix, ImageProxy imageProxy2, Rect rect, ImageAnalyzer imageAnalyzer, CallbackToFutureAdapter.Completer resultCallback) {
        this.config = analysisConfig;
        this.image = imageProxy;
        this.matrix = matrix;
        this.outputImage = imageProxy2;
        this.cropRect = rect;
        this.analyzer = imageAnalyzer;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalysisConfig analysisConfig = this.config;
        ImageProxy imageProxy = this.image;
        Matrix matrix = this.matrix;
        ImageProxy imageProxy2 = this.outputImage;
        Rect rect = this.cropRect;
        ImageAnalyzer imageAnalyzer = this.analyzer;
        CallbackToFutureAdapter.Completer resultCallback = this.callback;
        // Once detached, the analyzer is never called and the future fails with CancelledException
        // rather than completing normally.
        if (!analysisConfig.active) {
            resultCallback.setException(new CancelledException("ImageAnalysis is detached"));
            return;
        }
        TagBundle frameMetadata = imageProxy.getMetadata().getFrameMetadata();
        long timestamp = imageProxy.getMetadata().getTimestamp();
        // With ignoreRotation set, the analyzer is told the rotation is 0 whatever targetRotation
        // holds.
        int targetRotation = analysisConfig.ignoreRotation ? 0 : analysisConfig.targetRotation;
        FrameInfo value = new FrameInfo(frameMetadata, timestamp, targetRotation, matrix);
        // A null size makes the wrapper keep outputImage's own width and height, so the crop below
        // is clipped against the real buffer size.
        SizedImageProxy sizedImageProxy = new SizedImageProxy(imageProxy2, null, value);
        // An empty crop leaves cropRect null, which means the whole frame is analyzed.
        if (!rect.isEmpty()) {
            Rect rect2 = new Rect(rect);
            // The copy is clipped to the frame. For example, (-10,0,50,50) on a 40x30 image
            // becomes (0,0,40,30). With no overlap, the crop is emptied rather than left partly
            // outside.
            if (!rect2.intersect(0, 0, sizedImageProxy.getWidth(), sizedImageProxy.getHeight())) {
                rect2.setEmpty();
            }
            synchronized (sizedImageProxy.lock) {
                sizedImageProxy.cropRect = rect2;
            }
        }
        imageAnalyzer.analyze(sizedImageProxy);
        // The future completes with null only after analyze returns, so waiting callers see the
        // analyzer's work as done.
        resultCallback.set(null);
    }
}

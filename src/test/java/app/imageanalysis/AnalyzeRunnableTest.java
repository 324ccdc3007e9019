package app.imageanalysis;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One analysis pass: the analyzer gets the frame with the configured crop clipped to its size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyzeRunnableTest {
    @Test
    public void analyzerGetsCropClippedToFrame() {
        ImageProxy frame = new ImageProxy() {
            public int getWidth() { return 100; }
            public int getHeight() { return 50; }
            public ImageInfo getMetadata() { return new FrameInfo(TagBundle.emptyBundle(), 7L, 0, new Matrix()); }
            public void close() { }
        };
        AnalysisConfig config = new AnalysisConfig();
        config.active = true;
        ImageProxy[] analyzed = new ImageProxy[1];
        CallbackToFutureAdapter.getFuture(new AnalysisDispatcher(config, Runnable::run, frame, new Matrix(), frame,
                new Rect(10, 10, 200, 40), image -> analyzed[0] = image));

        assertEquals(new Rect(10, 10, 100, 40), ((SizedImageProxy) analyzed[0]).cropRect);
    }
}

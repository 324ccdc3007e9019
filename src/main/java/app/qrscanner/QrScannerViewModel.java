/*
 * Runs the QR scanner's decoding and exposes its state as two read-only flows: the scan
 * configuration (starting at IDLE) and a QrScannerUiState. Live camera frames go through
 * decodeYuvFrame, which maps the on-screen scan window into frame coordinates, copies that part of
 * the luminance plane and decodes it with one reused reader. Still bitmaps go through scanBitmap,
 * which tries four rotations and then two centered crops, each with fresh readers and both
 * binarizers. The constructor launches the scan job through startScanning. stopScanning ends a
 * scan once, guarded by an atomic flag, and onCleared releases the preview view and shuts the
 * executor down.
 */
package app.qrscanner;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.core.Camera;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log.Logger2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class QrScannerViewModel extends ViewModel {
    /**
     * These are the fractions of width and height kept by the centered retry crops in scanBitmap,
     * tried in this order: 70% first, then 50%.
     */
    public static final float[] cropFractions = {0.7f, 0.5f};
    /**
     * These are the angles decodeRotated tries in order. It returns at the first angle that
     * decodes, so an upright code costs one pass.
     */
    public static final int[] rotationDegrees = {0, 90, 180, 270};
    /**
     * These hints are shared by all still-image decodes. Unlike the frame reader's hints, they
     * include ALSO_INVERTED, so light-on-dark codes are also tried.
     */
    public static final Object decodeHints;
    public Camera cameraProvider;
    public CameraController cameraController;
    public PreviewView previewView;
    public Job scanJob;
    /**
     * This multiplies the 313-unit scan window. At 3.0 the window is 939 view pixels on each side.
     */
    public float cropScale;
    /**
     * This is only used when the view size is unknown: the centered crop keeps 274 / decodeSize of
     * each frame dimension, which is 0.3425 at 800.
     */
    public float decodeSize;
    /**
     * This one reader is reused for every camera frame and reset in stopScanning, so its hints are
     * set only once.
     */
    public final MultiFormatReader qrReader;
    public final MutableStateFlow scanConfigState;
    public final StateFlow scanConfig;
    public final MutableStateFlow uiStateSource;
    public final StateFlow uiState;
    /**
     * This flag guards stopScanning so that teardown runs at most once per active scan.
     */
    public final AtomicBoolean isScanning = new AtomicBoolean(false);
    public final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();

    static {
        Pair[] hintPairs = new Pair[3];
        DecodeHintType decodeHintType = DecodeHintType.POSSIBLE_FORMATS;
        List formats = hs.a_2.F(BarcodeFormat.QR_CODE);
        hintPairs[0] = new Pair(decodeHintType, formats);
        Boolean trueValue = Boolean.TRUE;
        hintPairs[1] = new Pair(DecodeHintType.TRY_HARDER, trueValue);
        hintPairs[2] = new Pair(DecodeHintType.ALSO_INVERTED, trueValue);
        // These hints are built once when the class is loaded and read by every decodeRotated
        // call.
        decodeHints = MapsKt.mapOf(hintPairs);
    }

    public QrScannerViewModel() {
        // Nothing is shown until the dialog sets the permission step.
        ScanState initialConfig = ScanStatus.IDLE;
        // Only the read-only views made just below are exposed. Writes go through the mutable
        // flows.
        this.scanConfigState = StateFlowKt.MutableStateFlow(initialConfig);
        this.scanConfig = FlowKt.asStateFlow(this.scanConfigState);
        this.uiStateSource = StateFlowKt.MutableStateFlow(new QrScannerUiState());
        this.uiState = FlowKt.asStateFlow(this.uiStateSource);
        MultiFormatReader qrReader = new MultiFormatReader();
        Pair[] hintPairs = new Pair[2];
        DecodeHintType decodeHintType = DecodeHintType.POSSIBLE_FORMATS;
        List formats = hs.a_2.F(BarcodeFormat.QR_CODE);
        hintPairs[0] = new Pair(decodeHintType, formats);
        hintPairs[1] = new Pair(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The frame reader gets QR-only and TRY_HARDER hints, without the inverted pass used for
        // still images.
        qrReader.setHints(MapsKt.mapOf(hintPairs));
        this.qrReader = qrReader;
        this.cropScale = 3.0f;
        this.decodeSize = 800.0f;
        // The scan job starts as soon as the view model exists. startScanning cancels any earlier
        // job first.
        startScanning();
    }

    /**
     * Returns the decoded text or null. The whole bitmap is tried first at every rotation, and
     * only if that fails are smaller centered crops tried.
     */
    public static final String scanBitmap(QrScannerViewModel qrScannerViewModel, Bitmap bitmap) {
        qrScannerViewModel.getClass();
        String decodeRotated = decodeRotated(bitmap);
        if (decodeRotated != null) {
            return decodeRotated;
        }
        // Retry on centered crops of the bitmap
        for (int i = 0; i < 2; i++) {
            float fraction = cropFractions[i];
            // For a 1000x800 bitmap at fraction 0.7 this gives 700x560, placed at (150, 120).
            // coerceIn keeps each side at least 1 and at most the full size.
            int clamp = RangesKt.coerceIn((int) (bitmap.getWidth() * fraction), 1, bitmap.getWidth());
            int clamp2 = RangesKt.coerceIn((int) (bitmap.getHeight() * fraction), 1, bitmap.getHeight());
            Bitmap cropped;
            // When rounding leaves the crop as large as the bitmap (for example a 1x1 bitmap), no
            // copy is made and the decode is skipped, because the full image has already been
            // tried.
            if (clamp >= bitmap.getWidth() && clamp2 >= bitmap.getHeight()) {
                cropped = bitmap;
            } else {
                cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - clamp) / 2, (bitmap.getHeight() - clamp2) / 2, clamp, clamp2);
                fs.k.e(cropped, "createBitmap(...)");
            }
            if (cropped != bitmap) {
                String decodeRotated2 = decodeRotated(cropped);
                // Each crop is recycled right after its decode, whether or not it succeeded. The
                // caller's bitmap is never recycled here.
                cropped.recycle();
                if (decodeRotated2 != null) {
                    return decodeRotated2;
                }
            }
        }
        return null;
    }

    /**
     * For each angle this rotates a copy when needed, reads its ARGB pixels and decodes them with
     * a new reader. A failed pass with the hybrid binarizer is retried on the same luminance
     * source with the global-histogram binarizer. If both fail, the next angle is tried.
     */
    public static String decodeRotated(Bitmap bitmap) {
        for (int degrees : rotationDegrees) {
            Bitmap rotated = bitmap;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // Rotating by 90 or 270 swaps width and height, so the pixel buffer below is sized
                // from the rotated copy, not the input.
                Bitmap createBitmap = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                fs.k.e(createBitmap, "createBitmap(...)");
                rotated = createBitmap;
            }
            Object hints = decodeHints;
            int width = rotated.getWidth();
            int height = rotated.getHeight();
            // The buffer holds one int per pixel. A 4000x3000 image takes 12,000,000 ints,
            // allocated again for every angle.
            int[] pixels = new int[width * height];
            rotated.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource luminanceSource = new RGBLuminanceSource(width, height, pixels);
            Object result;
            try {
                // A new MultiFormatReader is created for each attempt, so still-image decoding
                // never touches the reader used for camera frames.
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(luminanceSource)), (Map) hints).getText();
            } catch (Throwable e) {
                result = a.a_2.i(e);
            }
            if (qr.ResultExceptions.a(result) != null) {
                // First attempt failed: retry with the other binarizer
                Object retryResult;
                try {
                    retryResult = new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(luminanceSource)), (Map) hints).getText();
                } catch (Throwable e) {
                    retryResult = a.a_2.i(e);
                }
                Object decoded = null;
                if (!(retryResult instanceof qr.m_2)) {
                    decoded = retryResult;
                }
                result = (String) decoded;
            }
            String text = (String) result;
            // Only the rotated copies are recycled. At angle 0, rotated is the caller's bitmap and
            // is left alone.
            if (rotated != bitmap) {
                rotated.recycle();
            }
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Override
    public final void onCleared() {
        // The preview view is dropped so that the view model holds no view after it is cleared.
        this.previewView = null;
        // shutdown stops the executor from accepting new tasks. Tasks already queued still run.
        this.scanExecutor.shutdown();
    }

    /**
     * The frame is an unrotated luminance plane, read as width bytes per row, and rotation is the
     * angle needed to display it upright. With a known view size the crop matches the on-screen
     * window. Otherwise a centered fraction of the frame is used.
     */
    public final String decodeYuvFrame(int width, int height, int rotation, int viewWidth, int viewHeight, byte[] yData) {
        List floats;
        fs.k.f(yData, "yData");
        if (viewWidth > 0 && viewHeight > 0) {
            float windowSize = this.cropScale * 313.0f;
            boolean swapped = false;
            // At 90 or 270 degrees the displayed image is the frame turned on its side, so its
            // display width is the frame height.
            if (rotation == 90 || rotation == 270) {
                swapped = true;
            }
            float sourceWidth = swapped ? height : width;
            float sourceHeight = swapped ? width : height;
            // The larger ratio makes the frame cover the whole view, as a center-crop preview
            // does. The overflow is split evenly on both sides, which gives the first term of
            // viewLeft and viewTop.
            float scale = Math.max(viewWidth / sourceWidth, viewHeight / sourceHeight);
            // Example: a 640x480 frame at rotation 90 in a 1080x1920 view gives source 480x640 and
            // scale 3. viewLeft = 180 + 70.5 = 250.5 and viewTop = 0 + 490.5 = 490.5. Dividing by
            // the scale gives a 313-pixel square from (83.5, 163.5) to (396.5, 476.5).
            float viewLeft = (((scale * sourceWidth) - viewWidth) / 2.0f) + ((viewWidth - windowSize) / 2.0f);
            float viewTop = (((scale * sourceHeight) - viewHeight) / 2.0f) + ((viewHeight - windowSize) / 2.0f);
            float cropSize = windowSize / scale;
            float left = viewLeft / scale;
            float top = viewTop / scale;
            float right = cropSize + left;
            float bottom = cropSize + top;
            // Map the scan window into the unrotated frame
            if (rotation == 90) {
                // For 90 degrees, upright x comes from frame y and upright y from the mirrored
                // frame x. The example square becomes left 163.5, top 83.5, right 476.5, bottom
                // 396.5 in frame pixels.
                floats = hs.a_2.G(new Float[]{Float.valueOf(top), Float.valueOf(sourceWidth - right), Float.valueOf(bottom), Float.valueOf(sourceWidth - left)});
            } else if (rotation != 180) {
                // Any angle other than 90, 180 or 270 is treated as 0, and the rectangle is used
                // unchanged.
                floats = rotation != 270 ? hs.a_2.G(new Float[]{Float.valueOf(left), Float.valueOf(top), Float.valueOf(right), Float.valueOf(bottom)}) : hs.a_2.G(new Float[]{Float.valueOf(sourceHeight - bottom), Float.valueOf(left), Float.valueOf(sourceHeight - top), Float.valueOf(right)});
            } else {
                floats = hs.a_2.G(new Float[]{Float.valueOf(sourceWidth - right), Float.valueOf(sourceHeight - bottom), Float.valueOf(sourceWidth - left), Float.valueOf(sourceHeight - top)});
            }
            float floatValue = ((Number) floats.get(0)).floatValue();
            float floatValue2 = ((Number) floats.get(1)).floatValue();
            float floatValue3 = ((Number) floats.get(2)).floatValue();
            float floatValue4 = ((Number) floats.get(3)).floatValue();
            // The origin is kept inside the frame. Width and height are then limited to what
            // remains, so origin plus size never passes the frame edge. The example gives a
            // 313x313 crop at (163, 83).
            int clamp = RangesKt.coerceIn((int) floatValue, 0, width - 1);
            int clamp2 = RangesKt.coerceIn((int) floatValue2, 0, height - 1);
            int clamp3 = RangesKt.coerceIn((int) (floatValue3 - floatValue), 1, width - clamp);
            int clamp4 = RangesKt.coerceIn((int) (floatValue4 - floatValue2), 1, height - clamp2);
            floats = hs.a_2.G(new Integer[]{Integer.valueOf(clamp), Integer.valueOf(clamp2), Integer.valueOf(clamp3), Integer.valueOf(clamp4)});
        } else {
            // Example: a 640x480 frame gives a 219x164 crop at (210, 158).
            float fraction = 274.0f / this.decodeSize;
            int clamp5 = RangesKt.coerceIn((int) (width * fraction), 1, width);
            int clamp6 = RangesKt.coerceIn((int) (height * fraction), 1, height);
            floats = hs.a_2.G(new Integer[]{Integer.valueOf((width - clamp5) / 2), Integer.valueOf((height - clamp6) / 2), Integer.valueOf(clamp5), Integer.valueOf(clamp6)});
        }
        int intValue = ((Number) floats.get(0)).intValue();
        int intValue2 = ((Number) floats.get(1)).intValue();
        int intValue3 = ((Number) floats.get(2)).intValue();
        int intValue4 = ((Number) floats.get(3)).intValue();
        byte[] croppedY = new byte[intValue3 * intValue4];
        for (int row = 0; row < intValue4; row++) {
            // Each row of the crop is copied out of the full plane at offset (top + row) * width +
            // left. The plane must therefore hold at least width * height bytes with rows packed
            // width bytes apart.
            System.arraycopy(yData, ((intValue2 + row) * width) + intValue, croppedY, row * intValue3, intValue3);
        }
        // The data is already cropped, so the source uses offset 0 and the crop's own size.
        PlanarYUVLuminanceSource planarLuminance = new PlanarYUVLuminanceSource(croppedY, intValue3, intValue4, 0, 0, intValue3, intValue4, false);
        try {
            MultiFormatReader qrReader = this.qrReader;
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(planarLuminance));
            // decodeWithState sets default hints first when none are set.
            return qrReader.decodeWithState(binaryBitmap).getText();
        } catch (NotFoundException ignored) {
            return null;
        } catch (Exception e) {
            String message = "qr scanner==>decodeYuvFrame: unexpected decode error, " + e;
            Logger2.logError(message, null, 6);
            return null;
        }
    }

    /**
     * compareAndSet lets only one caller through while isScanning is true. Repeated or concurrent
     * calls, and calls after a scan has stopped, do nothing.
     */
    public final void stopScanning(String result) {
        if (this.isScanning.compareAndSet(true, false)) {
            // Resetting the shared reader clears its per-decode state before the next scan reuses
            // it.
            this.qrReader.reset();
            CameraController cameraController = this.cameraController;
            if (cameraController != null) {
                // Detaches the frame analyzer (CameraX takes its own locks).
                cameraController.clearImageAnalysisAnalyzer();
            }
            // The result is passed to a coroutine in the view-model scope, which is cancelled
            // automatically when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.r_2(this, result, null, 14));
        }
    }

    public final void startScanning() {
        Job job = this.scanJob;
        if (job != null) {
            // Cancelling the previous job first means repeated calls leave only the newest scan
            // job from this method running.
            job.cancel(null);
        }
        this.scanJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineTask(this, null, 23));
    }
}

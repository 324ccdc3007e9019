package app.qrscanner;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.v0_2;

import app.coroutine.CoroutineTask;

import app.imageanalysis.c0_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log.Logger2;

import qs.e1_2;

import ts.f0_2;
import ts.k0_2;
import ts.t0_2;

public final class QrScannerViewModel extends b1_2 {
    /**
     * These are centered crop sizes tried by scanBitmap after the full image fails: 70% and then
     * 50% of each side.
     */
    public static final float[] cropFractions = {0.7f, 0.5f};
    public static final int[] rotationDegrees = {0, 90, 180, 270};
    /**
     * Shared by decodeRotated. Unlike the per-instance qrReader hints, this map also enables
     * ALSO_INVERTED.
     */
    public static final Object decodeHints;
    public y0.b_2 cameraProvider;
    public c0_2 cameraController;
    public PreviewView previewView;
    public qs.z_2 scanJob;
    public float cropScale;
    public float decodeSize;
    public final al.h_2 qrReader;
    public final t0_2 scanConfigState;
    public final f0_2 scanConfig;
    public final t0_2 uiStateSource;
    public final f0_2 uiState;
    /**
     * Guards stopScanning so its teardown runs once per scanning session.
     */
    public final AtomicBoolean isScanning = new AtomicBoolean(false);
    /**
     * A single worker, so queued frames are handled one at a time. It is shut down in d().
     */
    public final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();

    static {
        qr.k[] hintPairs = new qr.k[3];
        al.d_2 decodeHintType = al.d_2.POSSIBLE_FORMATS;
        List formats = hs.a_2.F(al.a_2.QR_CODE);
        hintPairs[0] = new qr.k(decodeHintType, formats);
        Boolean trueValue = Boolean.TRUE;
        hintPairs[1] = new qr.k(al.d_2.TRY_HARDER, trueValue);
        hintPairs[2] = new qr.k(al.d_2.ALSO_INVERTED, trueValue);
        decodeHints = rr.x_2.L(hintPairs);
    }

    /**
     * Scanning starts as soon as the view model is created.
     */
    public QrScannerViewModel() {
        BooleanCallback initialConfig = BooleanCallback.INITIAL;
        this.scanConfigState = k0_2.b(initialConfig);
        this.scanConfig = new f0_2(this.scanConfigState);
        this.uiStateSource = k0_2.b(new QrScannerUiState());
        this.uiState = new f0_2(this.uiStateSource);
        al.h_2 qrReader = new al.h_2();
        qr.k[] hintPairs = new qr.k[2];
        al.d_2 decodeHintType = al.d_2.POSSIBLE_FORMATS;
        List formats = hs.a_2.F(al.a_2.QR_CODE);
        hintPairs[0] = new qr.k(decodeHintType, formats);
        hintPairs[1] = new qr.k(al.d_2.TRY_HARDER, Boolean.TRUE);
        qrReader.c(rr.x_2.L(hintPairs));
        this.qrReader = qrReader;
        // cropScale 3 makes the on-screen window 3 * 313 = 939 view pixels. decodeSize 800 gives
        // the fallback fraction 274 / 800 = 0.3425.
        this.cropScale = 3.0f;
        this.decodeSize = 800.0f;
        startScanning();
    }

    /**
     * Tries the whole bitmap in four rotations, then each centered crop. For example, 1000x800 at
     * 0.7 gives a 700x560 crop at (150, 120). Crops are recycled after use; the input bitmap never
     * is.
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
            int clamp = w.g_2.h((int) (bitmap.getWidth() * fraction), 1, bitmap.getWidth());
            int clamp2 = w.g_2.h((int) (bitmap.getHeight() * fraction), 1, bitmap.getHeight());
            Bitmap cropped;
            // Tiny bitmaps can clamp back to full size, for example width 1 * 0.7 = 0, held at 1.
            // Such a crop is skipped so the same image isn't decoded twice.
            if (clamp >= bitmap.getWidth() && clamp2 >= bitmap.getHeight()) {
                cropped = bitmap;
            } else {
                cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - clamp) / 2, (bitmap.getHeight() - clamp2) / 2, clamp, clamp2);
                fs.k.e(cropped, "createBitmap(...)");
            }
            if (cropped != bitmap) {
                String decodeRotated2 = decodeRotated(cropped);
                cropped.recycle();
                if (decodeRotated2 != null) {
                    return decodeRotated2;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first text found across 0, 90, 180 and 270 degrees, or null. Each rotation fails
     * over to a second binarizer. Rotated copies are recycled; the caller's bitmap is not.
     */
    public static String decodeRotated(Bitmap bitmap) {
        for (int degrees : rotationDegrees) {
            Bitmap rotated = bitmap;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap createBitmap = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                fs.k.e(createBitmap, "createBitmap(...)");
                rotated = createBitmap;
            }
            Object hints = decodeHints;
            int width = rotated.getWidth();
            int height = rotated.getHeight();
            // Every attempt builds a fresh reader, so this path never touches the shared qrReader
            // state.
            int[] pixels = new int[width * height];
            rotated.getPixels(pixels, 0, width, 0, 0, width, height);
            al.k luminanceSource = new al.k(width, height, pixels);
            Object result;
            try {
                result = new al.h_2().a(new al.b_2(new gl.f_2(luminanceSource)), (Map) hints).a;
            } catch (Throwable e) {
                result = a.a_2.i(e);
            }
            if (qr.n_2.a(result) != null) {
                // First attempt failed: retry with the other binarizer
                Object retryResult;
                try {
                    retryResult = new al.h_2().a(new al.b_2(new gl.e_2(luminanceSource)), (Map) hints).a;
                } catch (Throwable e) {
                    retryResult = a.a_2.i(e);
                }
                Object decoded = null;
                // A failure on the retry leaves text null, and the next rotation is tried.
                if (!(retryResult instanceof qr.m_2)) {
                    decoded = retryResult;
                }
                result = (String) decoded;
            }
            String text = (String) result;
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
    public final void d() {
        this.previewView = null;
        this.scanExecutor.shutdown();
    }

    /**
     * Decodes only the part of the Y plane under the on-screen scan window. Returns null when no
     * code is found or decoding fails.
     */
    public final String decodeYuvFrame(int width, int height, int rotation, int viewWidth, int viewHeight, byte[] yData) {
        List floats;
        fs.k.f(yData, "yData");
        // Example: a 1280x720 frame at rotation 90 with a 1080x1920 view gives scale 1.5. The
        // window 939 lands at view (70.5, 490.5), which is source (47, 327) to (673, 953). In the
        // unrotated frame that becomes x 327..953 and y 47..673.
        if (viewWidth > 0 && viewHeight > 0) {
            float windowSize = this.cropScale * 313.0f;
            boolean swapped = false;
            if (rotation == 90 || rotation == 270) {
                swapped = true;
            }
            float sourceWidth = swapped ? height : width;
            float sourceHeight = swapped ? width : height;
            // The larger ratio matches a preview that fills the view and overflows on one axis.
            // The overflow is centered, hence the first half-term.
            float scale = Math.max(viewWidth / sourceWidth, viewHeight / sourceHeight);
            float viewLeft = (((scale * sourceWidth) - viewWidth) / 2.0f) + ((viewWidth - windowSize) / 2.0f);
            float viewTop = (((scale * sourceHeight) - viewHeight) / 2.0f) + ((viewHeight - windowSize) / 2.0f);
            float cropSize = windowSize / scale;
            float left = viewLeft / scale;
            float top = viewTop / scale;
            float right = cropSize + left;
            float bottom = cropSize + top;
            // Map the scan window into the unrotated frame
            if (rotation == 90) {
                floats = hs.a_2.G(new Float[]{Float.valueOf(top), Float.valueOf(sourceWidth - right), Float.valueOf(bottom), Float.valueOf(sourceWidth - left)});
            } else if (rotation != 180) {
                floats = rotation != 270 ? hs.a_2.G(new Float[]{Float.valueOf(left), Float.valueOf(top), Float.valueOf(right), Float.valueOf(bottom)}) : hs.a_2.G(new Float[]{Float.valueOf(sourceHeight - bottom), Float.valueOf(left), Float.valueOf(sourceHeight - top), Float.valueOf(right)});
            } else {
                floats = hs.a_2.G(new Float[]{Float.valueOf(sourceWidth - right), Float.valueOf(sourceHeight - bottom), Float.valueOf(sourceWidth - left), Float.valueOf(sourceHeight - top)});
            }
            float floatValue = ((Number) floats.get(0)).floatValue();
            float floatValue2 = ((Number) floats.get(1)).floatValue();
            float floatValue3 = ((Number) floats.get(2)).floatValue();
            float floatValue4 = ((Number) floats.get(3)).floatValue();
            // x and y are bounded to 0..size-1. Width and height are bounded to 1..the space
            // remaining after the start, so every row copy below falls inside the frame.
            int clamp = w.g_2.h((int) floatValue, 0, width - 1);
            int clamp2 = w.g_2.h((int) floatValue2, 0, height - 1);
            int clamp3 = w.g_2.h((int) (floatValue3 - floatValue), 1, width - clamp);
            int clamp4 = w.g_2.h((int) (floatValue4 - floatValue2), 1, height - clamp2);
            floats = hs.a_2.G(new Integer[]{Integer.valueOf(clamp), Integer.valueOf(clamp2), Integer.valueOf(clamp3), Integer.valueOf(clamp4)});
        } else {
            // Without view dimensions, a centered crop is used. For example, 1280x720 becomes
            // 438x246 at (421, 237).
            float fraction = 274.0f / this.decodeSize;
            int clamp5 = w.g_2.h((int) (width * fraction), 1, width);
            int clamp6 = w.g_2.h((int) (height * fraction), 1, height);
            floats = hs.a_2.G(new Integer[]{Integer.valueOf((width - clamp5) / 2), Integer.valueOf((height - clamp6) / 2), Integer.valueOf(clamp5), Integer.valueOf(clamp6)});
        }
        int intValue = ((Number) floats.get(0)).intValue();
        int intValue2 = ((Number) floats.get(1)).intValue();
        int intValue3 = ((Number) floats.get(2)).intValue();
        int intValue4 = ((Number) floats.get(3)).intValue();
        // Each row is copied from offset (y + row) * width. This assumes yData rows are exactly
        // width bytes with no padding.
        byte[] croppedY = new byte[intValue3 * intValue4];
        for (int row = 0; row < intValue4; row++) {
            System.arraycopy(yData, ((intValue2 + row) * width) + intValue, croppedY, row * intValue3, intValue3);
        }
        al.j_2 planarLuminance = new al.j_2(croppedY, intValue3, intValue4, intValue3, intValue4);
        try {
            al.h_2 qrReader = this.qrReader;
            al.b_2 binaryBitmap = new al.b_2(new gl.f_2(planarLuminance));
            if (qrReader.b == null) {
                qrReader.c(null);
            }
            return qrReader.b(binaryBitmap).a;
        } catch (al.i_2 ignored) {
            return null;
        } catch (Exception e) {
            String message = "qr scanner==>decodeYuvFrame: unexpected decode error, " + e;
            Logger2.logError(message, null, 6);
            return null;
        }
    }

    /**
     * Only the first caller of a session gets past compareAndSet. Later calls with another result
     * do nothing.
     */
    public final void stopScanning(String result) {
        if (this.isScanning.compareAndSet(true, false)) {
            this.qrReader.reset();
            c0_2 cameraController = this.cameraController;
            if (cameraController != null) {
                // The nested locks are taken controller first, then analysis config. Keep that
                // order wherever both are held.
                synchronized (cameraController.p) {
                    j0.f0_2 analysisConfig = cameraController.o;
                    analysisConfig.d();
                    synchronized (analysisConfig.r) {
                        analysisConfig.a = null;
                        analysisConfig.g = null;
                    }
                    if (cameraController.q != null) {
                        cameraController.c = 2;
                        cameraController.o();
                    }
                    cameraController.q = null;
                }
            }
            // The result is handed on only after the camera analysis has been detached.
            qs.w_2.v(v0_2.f(this), null, null, new androidx.lifecycle.r_2(this, result, null, 14), 3);
        }
    }

    /**
     * The previous scan job is cancelled first so only one scan job runs at a time.
     */
    public final void startScanning() {
        e1_2 job = this.scanJob;
        if (job != null) {
            job.b(null);
        }
        this.scanJob = qs.w_2.v(v0_2.f(this), null, null, new CoroutineTask(this, null, 23), 3);
    }
}

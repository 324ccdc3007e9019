/*
 * Runs once per captured frame. It fills the shared CameraBitmapInfo with a bitmap, its size and
 * its rotation, then publishes that result as the clip client's preview frame and clears the
 * client's data flag.
 */
package com.belrazo.core.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.RSIllegalArgumentException;

import com.belrazo.binder.ui.clip.BelrazoClipClientImplForL;
import com.belrazo.util.Log;

/**
 * Converts a preview frame into a bitmap and hands it to the clip client.
 */
public final class ClipBitmapTask implements Runnable {
    public final int mode;

    public final int width;

    public final int height;

    public final byte[] data;

    public final CameraBitmapInfo result;

    public final int rotation;

    public final BelrazoClipClientImplForL clipClient;

    public ClipBitmapTask(
            BelrazoClipClientImplForL clipClient, int mode, int width, int height, byte[] data,
            CameraBitmapInfo result, int rotation) {
        this.clipClient = clipClient;
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.data = data;
        this.result = result;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        CameraBitmapInfo tempResult;
        // Mode 1 converts the raw frame through RenderScript; otherwise the data is decoded as an image
        if (mode == 1) {
            Bitmap tmpBitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                // The conversion reuses the clip client's input and output allocations, so their
                // sizes must match the frame data and the width and height.
                clipClient.audioAllocation.copyFrom(data);
                clipClient.rgba.setInput(clipClient.audioAllocation);
                clipClient.rgba.forEach(clipClient.rgbaAllocation);
                clipClient.rgbaAllocation.copyTo(tmpBitmap);
            } catch (RSIllegalArgumentException ex) {
                Log.e("BelrazoClipClient", "Error when convert.", ex);
                // On a conversion error the result, the preview frame and the data flag are all
                // left unchanged.
                return;
            }
            tempResult = result;
            int w = width;
            int h = height;
            int r = rotation;
            tempResult.bitmap = tmpBitmap;
            tempResult.bitmapWidth = w;
            tempResult.bitmapHeight = h;
            tempResult.rotate = r;
        } else {
            BitmapFactory.Options bo = new BitmapFactory.Options();
            // This first pass reads only the encoded image's dimensions and allocates no pixels.
            bo.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bo);
            int options = bo.outWidth;
            int res = bo.outHeight;
            // The sample size is the inverse of the client scale, truncated to an int: a scale of
            // 0.5 gives 2, and a scale of 0.3 gives 3.
            int scale = (int) (1.0 / clipClient.scale);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = scale;
            Bitmap tmpBitmap =
                    BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            // The reported size is the decoded bounds divided by the sample size, so a 1920x1080
            // image with sample size 2 is reported as 960x540.
            options = options / scale;
            res = res / scale;
            tempResult = result;
            int bitmap = rotation;
            tempResult.bitmap = tmpBitmap;
            tempResult.bitmapWidth = options;
            tempResult.bitmapHeight = res;
            tempResult.rotate = bitmap;
        }
        // The result is published and the flag cleared only after every bitmap field has been set.
        clipClient.previewFrameTask = tempResult;
        clipClient.dataEnabled = false;
    }
}

package com.belrazo.mxds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * Holds one frame bitmap and, for raw frames, a direct buffer of width*height*4 bytes that callers
 * fill before calling updateBitmap.
 */
public class MXDSDataBitmap {
    private static final String TAG = "MXDSDataBitmap";
    private ByteBuffer mByteBuffer = null;
    private Bitmap mBitmap;

    private void releaseBuffer() {
        try {
            if (this.mBitmap != null && !this.mBitmap.isRecycled()) {
                this.mBitmap.recycle();
            }

            this.mBitmap = null;
            this.mByteBuffer = null;
            System.gc();
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            this.mBitmap = null;
            this.mByteBuffer = null;
        }

    }

    public void cleanup() {
        this.releaseBuffer();
    }

    /**
     * Non-positive sizes return null and drop the buffer, but keep the current bitmap.
     */
    public ByteBuffer createBitmap(int width, int height) {
        if (width > 0 && height > 0) {
            this.releaseBuffer();
            this.mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.mByteBuffer = ByteBuffer.allocateDirect(width * height * 4);
            return this.mByteBuffer;
        } else {
            this.mByteBuffer = null;
            System.gc();
            return null;
        }
    }

    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    public int getHeight() {
        return this.mBitmap != null ? this.mBitmap.getHeight() : 0;
    }

    public int getWidth() {
        return this.mBitmap != null ? this.mBitmap.getWidth() : 0;
    }

    /**
     * The whole buffer is copied whatever regionRect is. Rewinding makes the copy start at byte 0.
     */
    public void updateBitmap(Rect regionRect) {
        regionRect.toString();
        if (this.mByteBuffer != null && this.mBitmap != null) {
            this.mByteBuffer.rewind();
            this.mBitmap.copyPixelsFromBuffer(this.mByteBuffer);
        }

    }

    /**
     * A decoded bitmap has no buffer, so updateBitmap does nothing until the sized overload is
     * used.
     */
    public Bitmap createBitmap(byte[] data, int length) {
        if (data != null && length > 0) {
            this.releaseBuffer();
            this.mBitmap = BitmapFactory.decodeByteArray(data, 0, length);
            return this.mBitmap;
        } else {
            System.gc();
            return null;
        }
    }
}

package com.belrazo.binder.internal;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belrazo.util.IOUtilsCompat;
import com.belrazo.util.Log;

import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract class BitmapDecoder extends BaseImageDecoder {

    /**
     * The uri is opened twice because the bounds pass reads the first stream. Returns null when
     * decoding runs out of memory or the uri cannot be opened.
     */
    public static Bitmap decodeSampledFromUri(Uri uri, ContentResolver resolver) {
        Bitmap bm = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            IOUtilsCompat.closeQuietly(in);
            // Calculate inSampleSize
            options.inSampleSize = calculateSampleSize(options);
            options.inJustDecodeBounds = false;
            options.inMutable = false;
            in = resolver.openInputStream(uri);
            bm = BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError e) {
            // handle decoder fail situation that out of memory
            Log.e("cz", "decodeFile()", e);
            System.gc();
        } catch (FileNotFoundException e) {
            // handle url/path error,
            Log.e("cz", "decodeFile()", e);
            System.gc();
        } finally {
            IOUtilsCompat.closeQuietly(in);
        }
        return bm;
    }

    /**
     * The bounds pass runs outside the try; only the full decode is guarded, and null is returned
     * if it runs out of memory.
     */
    public static Bitmap decodeSampledFromFile(String filePath) {
        Bitmap bm = null;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options);

        // decode with inSampleSize
        options.inJustDecodeBounds = false;
        options.inMutable = false;
        try {
            bm = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            Log.e("cz", "decodeSampledBitmapFromFile()", e);
            System.gc();
        }

        return bm;
    }

    /**
     * Calculate sample size according to the original bitmap size.
     */
    public static int calculateSampleSize(BitmapFactory.Options options) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Small enough images are decoded as they are
        if (height <= 1024 && width <= 1024) {
            return 1;
        }

        final int halfHeight = height / 2;
        final int halfWidth = width / 2;

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // half height and half width larger than 1024.
        while ((halfHeight / inSampleSize) > 1024
                && (halfWidth / inSampleSize) > 1024) {
            inSampleSize *= 2;
        }

        // Keep doubling inSampleSize until the pixel count is within the max allowed pixels
        long pixels;
        for (pixels = width * height / inSampleSize; pixels > 2097152L; pixels /= 2L) {
            inSampleSize *= 2;
        }

        // Use half the sample size when the pixel count is at most 85% of the max allowed pixels
        return pixels <= 1.7825792E06 ? inSampleSize / 2 : inSampleSize;
    }
}

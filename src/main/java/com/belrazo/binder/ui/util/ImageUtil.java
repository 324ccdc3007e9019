/*
 * Computes display scale factors for images and reads their pixel size without decoding pixels,
 * then writes bitmaps to disk as JPEG or PNG, makes thumbnails, scaled copies and a dimmed
 * watermark overlay, and builds file locations for new photos and temporary images. The page-ratio
 * methods pick max and min bounds from dimension resources by orientation, then either clamp
 * between them or fit within a box. Every save ends in one of three writers that create missing
 * parent folders, compress into a stream and return the absolute path only on success. Of these
 * writers, only compressToJpegFile recycles the bitmap it is given, and that decides who owns each
 * bitmap afterwards.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import app.io.DisplayNameUtils;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.ExternalPicturesDirectory;
import com.belrazo.binder.internal.StringHelper;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;
import strings.HashUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * A utility class of handling images which like decoding image, save image to disk etc.
 * 
 */
public class ImageUtil {

    /**
     * Formats the current time to the second; gives the names of saved JPEGs, temporary images and
     * new photo files.
     */
    public static final SimpleDateFormat FILE_NAME_GENERATOR = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Supplies the pictures directory that createPhotoFile places new photos in.
     */
    public static final ExternalPicturesDirectory storageHelper = new ExternalPicturesDirectory();

    /**
     * Decodes only the file header, so the returned options carry outWidth, outHeight and the MIME
     * type without allocating pixels; a file that can't be decoded leaves the sizes at -1.
     */
    public static BitmapFactory.Options getBitmapOptions(String file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, opts);
        return opts;
    }

    /**
     * Returns 1 when the image already lies within the bounds. Too small on either side gives the
     * larger scale-up factor so both sides reach their minimum, e.g. min 100x100 and a 50x80 image
     * give max(2.0, 1.25) = 2.0. Too large gives the smaller scale-down factor so both sides fit,
     * e.g. max 400x300 and an 800x400 image give min(0.5, 0.75) = 0.5. The minimum check wins when
     * both apply.
     */
    public static float getImageRatioForPage(int maxWidth, int maxHeight, int minWidth, int minHeight, int width, int height) {
        float result = 1.0f;
        if (width < minWidth || height < minHeight) {
            // Scale up
            float widthScale = minWidth / (float) width;
            float heightScale = minHeight / (float) height;
            result = Math.max(widthScale, heightScale);
        } else {
            // Scale down
            if (height > maxHeight || width > maxWidth) {
                float widthScale = maxWidth / (float) width;
                float heightScale = maxHeight / (float) height;
                result = Math.min(widthScale, heightScale);
            }
        }
        return result;
    }

    /**
     * Fits the image within an orientation-specific box, keeping its aspect ratio; with no minimum
     * a small image is scaled up until one side meets the box, e.g. a 300x600 box and a 200x400
     * image give min(1.5, 1.5) = 1.5.
     */
    public static float getImageRatioForWebLinkPage(int width, int height) {
        int maxWidth = 0;
        int maxHeight = 0;
        if (width > height) {
            // horizontal
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_h);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_h);
        } else if (width < height) {
            // vertical
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_v);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_v);
        } else {
            // square
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_s);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_s);
        }
        // Scale down
        float widthScale = maxWidth / (float) width;
        float heightScale = maxHeight / (float) height;
        return Math.min(widthScale, heightScale);
    }

    /**
     * Picks the min and max bounds for the image's orientation (wider, taller or square) and
     * clamps with getImageRatioForPage, so unlike the web-link ratio an in-range image stays at 1.
     */
    public static float getImageRatioForFeedPage(int width, int height) {
        int minWidth = 0;
        int minHeight = 0;
        int maxWidth = 0;
        int maxHeight = 0;
        if (width > height) {
            // horizontal
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_h);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_h);
            minWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_min_width_h);
            minHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_min_height_h);
        } else if (width < height) {
            // vertical
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_v);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_v);
            minWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_min_width_v);
            minHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_min_height_v);
        } else {
            // square
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_s);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_s);
            minWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_min_width_s);
            minHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_min_height_s);
        }

        return getImageRatioForPage(maxWidth, maxHeight, minWidth, minHeight, width, height);
    }

    /**
     * Same fit-to-box rule as getImageRatioForWebLinkPage but with the reply dimensions, so it can
     * scale up as well as down.
     */
    public static float getImageRatioForReplyFeedPage(int width, int height) {
        int maxWidth = 0;
        int maxHeight = 0;
        if (width > height) {
            // horizontal
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_width_h);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_height_h);
        } else if (width < height) {
            // vertical
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_width_v);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_height_v);
        } else {
            // square
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_width_s);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_height_s);
        }

        float widthScale = maxWidth / (float) width;
        float heightScale = maxHeight / (float) height;
        return Math.min(widthScale, heightScale);
    }

    /**
     * Returns (0, 0) for a null or empty path; otherwise reads only the header, giving (-1, -1)
     * for a file that can't be decoded.
     */
    public static Pair<Integer, Integer> getImageSize(String file) {
        if (TextUtils.isEmpty(file)) {
            return Pair.create(0, 0);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file, options);
        return Pair.create(options.outWidth, options.outHeight);
    }

    /**
     * Saves the bitmap as a JPEG image with a time-stamped name under the given folder.
     * 
     * @param photo
     * @param parent
     * @param quality
     * @return the destination path
     */
    public static String saveAsJPEG(Bitmap photo, String parent, int quality) {
        String destPath = null;
        String fileName = FILE_NAME_GENERATOR.format(new Date()).concat(".jpg");
        // fileName always ends in .jpg and is never empty, so only parent decides whether a path
        // is built.
        if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(fileName)) {
            destPath = DisplayNameUtils.combine(parent, fileName);
        }
        // With an empty parent, destPath stays null and new File(null) throws
        // NullPointerException. destPath is returned only when the write succeeded, else null.
        if (saveAsJPEG(photo, new File(destPath), quality) == null) {
            return null;
        }
        return destPath;
    }

    /**
     * Convert bitmap to bytes.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        // PNG is lossless, so the quality of 100 has no effect; the whole encoded image is held in
        // memory.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * The base name is the current second, so two calls within the same second return the same
     * path.
     */
    public static File createTempImageFile() {
        String fileName = FILE_NAME_GENERATOR.format(new Date());
        return createTempImageFile(fileName);
    }

    /**
     * Only builds the path base + .jpg inside the app cache directory; nothing is created on disk.
     * A null or empty base throws IllegalArgumentException.
     */
    public static File createTempImageFile(String base) {
        if (TextUtils.isEmpty(base)) {
            throw new IllegalArgumentException("base name must be non-empty.");
        }

        String fileName = StringHelper.combine(base, ".jpg");

        Context context = ApplicationDelegate.getInstance().getApplication();
        return new File(context.getCacheDir(), fileName);
    }

    /**
     * Decodes the whole file at full size, passes the bitmap to the bitmap overload and then
     * recycles it, since this method owns it. Returns null for an empty name or an undecodable
     * file.
     */
    public static String createThumbnailImage(String path, String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(file);
        if (bitmap == null) {
            return null;
        }

        String thumbPath = createThumbnailImage(path, bitmap);
        ImageRecycler.recycle(bitmap);
        return thumbPath;
    }

    /**
     * The caller keeps ownership of bitmap, which is not recycled here; null or recycled input
     * gives null. A random UUID names each thumbnail so repeated calls in one folder don't
     * overwrite each other.
     */
    public static String createThumbnailImage(String path, Bitmap bitmap) {
        String result = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            String fileName = UUID.randomUUID() + ".jpg";
            String destFile = null;
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(fileName)) {
                destFile = DisplayNameUtils.combine(path, fileName);
            }
            if (!TextUtils.isEmpty(destFile)) {
                // need to create thumbnail
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 320, 280);
                File file = new File(destFile);
                String saved = saveAsJPEG(thumbnail, file, 85);
                ImageRecycler.recycle(thumbnail);
                // destFile is returned only when saveAsJPEG succeeded.
                if (saved != null) {
                    result = destFile;
                }
            }
        }
        return result;
    }

    /**
     * Draws onto bitmap itself and returns that same object, so bitmap must be mutable, as a
     * Canvas requires. A null bitmap gives null.
     */
    public static Bitmap createWatermark(Bitmap bitmap, Bitmap watermark) {
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint grayPaint = new Paint();
        grayPaint.setColor(Color.BLACK); // Change the color here.
        // Alpha 125 of 255 darkens the whole image by roughly half before the watermark goes on
        // top.
        grayPaint.setAlpha(125); // Change the alpha level here
        canvas.drawRect(0, 0, w, h, grayPaint);

        if (watermark != null && !watermark.isRecycled()) {
            int watermarkWidth = watermark.getWidth();
            int watermarkHeight = watermark.getHeight();
            // Centering example: a 1000x800 image and a 200x100 watermark give (400, 350); a
            // watermark larger than the image gets negative offsets and is clipped at the edges.
            int watermarkX = (w - watermarkWidth) / 2; // center watermark
            int watermarkY = (h - watermarkHeight) / 2; // center watermark
            canvas.drawBitmap(watermark, watermarkX, watermarkY, null); // draw
        }

        canvas.save();
        canvas.restore();

        return bitmap;
    }

    /**
     * The source stays with the caller; compressToJpegFile recycles the cropped thumbnail once
     * written.
     */
    public static String createThumbnail(Bitmap source, File destination, int width, int height, int quality) {
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(source, width, height);
        return ImageUtil.compressToJpegFile(thumbnail, destination, quality);
    }

    /**
     * Stretches to width x height without keeping the aspect ratio, and filter=false means
     * nearest-neighbour sampling. When width and height equal the source size, createScaledBitmap
     * returns the source itself, which is then saved without being recycled.
     */
    public static String createScaledBitmap(Bitmap source, File destination, int width, int height, int quality) {
        Bitmap thumbnail = Bitmap.createScaledBitmap(source, width, height, false);
        if (thumbnail == source) {
            return ImageUtil.saveAsJPEG(thumbnail, destination, quality);
        }
        // Here thumbnail is a new bitmap, so compressToJpegFile may recycle it without touching
        // source.
        return ImageUtil.compressToJpegFile(thumbnail, destination, quality);
    }

    /**
     * Returns the absolute path only when compress reports success; null for a null or recycled
     * bitmap, a null file, or an I/O failure, which is only printed. The bitmap is not recycled,
     * so the caller keeps it.
     */
    public static String saveAsJPEG(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (file == null) {
            return null;
        }

        // Missing parent folders are made first; a failing createNewFile is only printed, and
        // opening the FileOutputStream below then decides whether the write goes ahead.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        String path = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
            // A false result leaves path null, though the opened file stays on disk.
            if (compressed) {
                path = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Same flow as the JPEG writer but encodes PNG, which is lossless, so quality does not change
     * the output.
     */
    public static String saveAsPNG(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        String path = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            fos.close();
            if (compressed) {
                path = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Compresses the bitmap into the file as JPEG and recycles the bitmap.
     * 
     * @return Actual saved path.
     */
    public static String compressToJpegFile(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        String path = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
            if (compressed) {
                path = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;

    }

    /**
     * Create file for photo.
     */
    public static File createPhotoFile() {
        // The name is built from IMG_, the timestamp and .jpg. When external storage isn't mounted
        // or the directory can't be made, photosDir stays null and the result is that bare name
        // with no parent folder.
        String name = FILE_NAME_GENERATOR.format(new Date());
        String fileName = HashUtils.buildName("IMG_", name, ".jpg");
        File photosDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final File pendingPhotoDir = storageHelper.getPicturesDirectory();
            // mkdirs returns false when the directory already exists, so exists() separates that
            // case from a real failure.
            if (!pendingPhotoDir.mkdirs() && !pendingPhotoDir.exists()) {
                Log.d("ImageUtil", "failed to create directory");
            } else {
                photosDir = pendingPhotoDir;
            }
        }
        return new File(photosDir, fileName);
    }

    /**
     * Fits the bitmap within maxWidth x maxHeight keeping aspect ratio, with filtering on; e.g.
     * 800x600 into 400x400 takes min(0.5, 0.667) = 0.5 and gives 400x300. A smaller bitmap is
     * scaled up, and the source is not recycled.
     */
    public static Bitmap zoomImage(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float widthScale = maxWidth / (float) width;
        float heightScale = maxHeight / (float) height;
        float scale = Math.min(widthScale, heightScale);
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}

/*
 * Scales bitmaps and writes them out as image files, and decodes image files back into bitmaps.
 * The avatar and thumbnail helpers make a scaled copy and pass it to saveImage, then recycle the
 * copy when it is a separate object from the input. saveImage compresses into the given file, or
 * into a new temp file from ImageUtil, and returns the absolute path, or null on any failure. The
 * decoders set BitmapFactory options before decoding, and isExceedImageRequiredSize reads only the
 * image bounds.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class BitmapHelper {
    public BitmapHelper() {
    }

    /**
     * Squares of 50, 100 and 200 pixels for the three densities.
     */
    public static String create1xAvatar(Bitmap bitmap) {
        return createAvatar(bitmap, 50, 50);
    }

    public static String create2xAvatar(Bitmap bitmap) {
        return createAvatar(bitmap, 100, 100);
    }

    public static String create4xAvatar(Bitmap bitmap) {
        return createAvatar(bitmap, 200, 200);
    }

    public static String createAvatar(Bitmap bitmap, int width, int height) {
        // The bitmap is stretched to exactly width by height, so the aspect ratio is not kept. It
        // is saved as JPEG at quality 90 into a temp file.
        Bitmap saveBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        String imageFilePath = saveImage(saveBitmap, true);
        // createScaledBitmap can return the source itself when the size already matches, so the
        // copy is recycled only when it is a different object.
        if(saveBitmap != null && !saveBitmap.isRecycled() && saveBitmap != bitmap) {
            saveBitmap.recycle();
        }

        return imageFilePath;
    }

    public static String createThumbnailImage(Bitmap bitmap) {
        // Passing 0 as the recycle code leaves the source bitmap alive.
        return createThumbnailImage(bitmap, 0, ImageUtil.createTempImageFile());
    }

    public static String createThumbnailImage(Bitmap bitmap, int recycle, File file) {
        String thumbnailImagePath = null;
        if(bitmap != null && !bitmap.isRecycled()) {
            int thumbnailWidth = 380;
            int thumbnailHeight = 336;
            // The smaller ratio fits the image inside 380 by 336 with its aspect ratio kept, and
            // smaller images are enlarged. For example, 760 by 336 gives min(0.5, 1.0)=0.5, which
            // makes 380 by 168; 190 by 168 gives 2.0, which makes 380 by 336.
            float scaleW = (float)thumbnailWidth / (float)bitmap.getWidth();
            float scaleH = (float)thumbnailHeight / (float)bitmap.getHeight();
            float scale = Math.min(scaleW, scaleH);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap saveBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            thumbnailImagePath = saveImage(saveBitmap, true, CompressFormat.JPEG, file);
            if(saveBitmap != null && saveBitmap != bitmap && !saveBitmap.isRecycled()) {
                saveBitmap.recycle();
            }

            // Only the code 2 recycles the source bitmap.
            if(recycle == 2 && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            return thumbnailImagePath;
        } else {
            return null;
        }
    }

    public static Bitmap decodeFile(String pathName) {
        Options options = new Options();
        options.inPurgeable = true;

        try {
            // The option is set through reflection by name. Where the field is missing or
            // inaccessible, the exception is printed and decoding goes ahead with default options.
            // A null path gives null.
            Field field = Options.class.getField("inNativeAlloc");
            field.setBoolean(options, true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        Bitmap photoBitmap = null;
        if (pathName != null) {
            photoBitmap = BitmapFactory.decodeFile(pathName, options);
        }

        return photoBitmap;
    }

    /**
     * options must be non-null and is changed in place. An exception during decoding is swallowed
     * and gives null.
     */
    public static Bitmap decodeFile(String pathName, Options options) {
        options.inPurgeable = true;
        Bitmap photoBitmap = null;

        if (pathName != null) {
            try {
                photoBitmap = BitmapFactory.decodeFile(pathName, options);
                return photoBitmap;
            } catch (Exception e) {
                return photoBitmap;
            }
        }

        return photoBitmap;
    }

    /**
     * Decodes only the bounds, without allocating pixels. An image over the limit on either axis
     * gives true; an empty path gives false.
     */
    public static boolean isExceedImageRequiredSize(String imageFilePath, int widthMax, int heightMax) {
        if(TextUtils.isEmpty(imageFilePath)) {
            return false;
        } else {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFilePath, options);
            return options.outWidth > widthMax || options.outHeight > heightMax;
        }
    }

    public static String saveImage(Bitmap bitmap, boolean recycle) {
        return saveImage(bitmap, recycle, CompressFormat.JPEG, ImageUtil.createTempImageFile());
    }

    /**
     * The recycle flag only picks JPEG quality 90 instead of 85; the bitmap itself is left as it
     * is. A path comes back only when compress reports success; a null or recycled bitmap, a null
     * file, or an open or write error gives null.
     */
    public static String saveImage(Bitmap bitmap, boolean recycle, CompressFormat format, File file) {
        if(bitmap != null && !bitmap.isRecycled() && file != null) {
            FileOutputStream out = null;

            String msg;
            try {
                out = new FileOutputStream(file);
                byte quality = 85;
                if(recycle) {
                    quality = 90;
                }

                boolean compressed = bitmap.compress(format, quality, out);
                // Closing inside the try lets a close failure reach the IOException handler and
                // give null. The finally block closes again, which covers an open or compress that
                // throws; a second close on a FileOutputStream has no effect.
                out.close();
                if(compressed) {
                    msg = file.getAbsolutePath();
                    return msg;
                }

                msg = null;
                return msg;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                msg = null;
                return msg;
            } catch (IOException e) {
                e.printStackTrace();
                msg = null;
                return msg;
            } finally {
                if(out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            return null;
        }
    }

    /**
     * Writes JPEG at quality 100.
     */
    public static String saveImage(Bitmap bitmap, File file) {
        return saveImage(bitmap, file, CompressFormat.JPEG);
    }

    /**
     * Works like the four-argument saveImage but always uses quality 100 and lets the caller
     * choose the format.
     */
    public static String saveImage(Bitmap bitmap, File file, CompressFormat format) {
        if(bitmap != null && !bitmap.isRecycled()) {
            if(file == null) {
                return null;
            } else {
                FileOutputStream out = null;

                String ex;
                try {
                    out = new FileOutputStream(file);
                    boolean compressed = bitmap.compress(format, 100, out);
                    out.close();
                    if(compressed) {
                        ex = file.getAbsolutePath();
                        return ex;
                    }

                    ex = null;
                    return ex;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ex = null;
                    return ex;
                } catch (IOException e) {
                    e.printStackTrace();
                    ex = null;
                    return ex;
                } finally {
                    if(out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } else {
            return null;
        }
    }
}

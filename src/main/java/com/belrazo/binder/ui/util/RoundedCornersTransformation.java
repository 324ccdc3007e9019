/*
 * Glide bitmap transformation that redraws a source bitmap onto a same-size canvas with rounded
 * corners, inset from each edge by margin. transform paints the source through a BitmapShader, so
 * each shape drawn reveals the matching part of the image. cornerType decides which corners get a
 * rounded rectangle and which areas are filled with plain rectangles. updateDiskCacheKey mixes a
 * fixed class key with getId(), so results for different settings are cached separately.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Fed to the disk-cache digest. It does not include radius, margin or corner type; getId()
     * adds those to the digest.
     */
    public static final byte[] diskCacheKey = "com.belrazo.binder.ui.util.RoundedCornersTransformation.1".getBytes(Key.CHARSET);

    /**
     * A single-corner name rounds that one corner. TOP, BOTTOM, LEFT and RIGHT round the two
     * corners on that side. OTHER_x rounds every corner except x, and the DIAGONAL values round
     * two opposite corners.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT
    }

    /**
     * Supplies the output bitmap and is handed to the returned resource for reuse.
     */
    public final BitmapPool bitmapPool;

    public final int radius;
    /**
     * Always twice radius; it sizes the rounded square drawn at each rounded corner.
     */
    public final int diameter;
    public final int margin;

    public final CornerType cornerType;

    /**
     * For example, radius 10, margin 5 and ALL give "RoundedTransformation(radius=10, margin=5,
     * diameter=20, cornerType=ALL)".
     */
    public String getId() {
        return "RoundedTransformation(radius=" + this.radius + ", margin=" + this.margin + ", diameter=" + this.diameter + ", cornerType=" + this.cornerType.name() + ")";
    }

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(BitmapPool pool, int radius, int margin) {
        this(pool, radius, margin, CornerType.ALL);
    }

    /**
     * Takes the bitmap pool from Glide's singleton for this context.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this(Glide.get(context).getBitmapPool(), radius, margin, cornerType);
    }

    /**
     * Values are stored as given, without any checks.
     */
    public RoundedCornersTransformation(BitmapPool pool, int radius, int margin, CornerType cornerType) {
        this.bitmapPool = pool;
        this.radius = radius;
        this.diameter = this.radius * 2;
        this.margin = margin;
        this.cornerType = cornerType;
    }


    /**
     * outWidth and outHeight are not used; the result always has the source's width and height.
     */
    @Override
    public Resource<Bitmap> transform(
            @NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // A pooled bitmap is reused when the pool returns one; otherwise a new one is allocated.
        Bitmap bitmap = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Shapes drawn with this paint show the source pixels at the same coordinates, since the
        // canvas and the source share one size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // With width 100, height 80 and margin 5, the drawable area runs from (5,5) to (95,75);
        // pixels in the margin band are not painted.
        int right = width - margin;
        int bottom = height - margin;
        float startX = margin;
        float startY = margin;
        float endX = width - margin;
        float endY = height - margin;

        switch (cornerType) {
            // Any value without its own case falls through to ALL.
            default:
            case ALL:
                // Example: with radius 10 in the 100×80 image and margin 5, all four corners of
                // the (5,5)–(95,75) area curve with a 10-pixel radius.
                canvas.drawRoundRect(new RectF(startX, startY, endX, endY), radius, radius, paint);
                break;
            // The rounded square (5,5)–(25,25) gives the curve. The two rectangles then cover the
            // left strip below it, (5,15)–(15,75), and everything right of x=15, leaving the other
            // three corners square.
            case TOP_LEFT:
                canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, margin + diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin + radius, margin + radius, bottom), paint);
                canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
                break;
            case TOP_RIGHT:
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, margin + diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                canvas.drawRect(new RectF(right - radius, margin + radius, right, bottom), paint);
                break;
            case BOTTOM_LEFT:
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, margin + diameter, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, margin + diameter, bottom - radius), paint);
                canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
                break;
            case BOTTOM_RIGHT:
                canvas.drawRoundRect(new RectF(right - diameter, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                canvas.drawRect(new RectF(right - radius, margin, right, bottom - radius), paint);
                break;
            // The rounded band is only diameter tall, so its lower corners are covered by the
            // rectangle that starts radius below the top edge.
            case TOP:
                canvas.drawRoundRect(new RectF(margin, margin, width - margin, margin + diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin + radius, width - margin, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRoundRect(new RectF(margin, height - margin - diameter, width - margin, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, width - margin, height - margin - radius), paint);
                break;
            case LEFT:
                canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin + radius, margin, width - margin, height - margin), paint);
                break;
            case RIGHT:
                canvas.drawRoundRect(new RectF(width - margin - diameter, margin, width - margin, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, width - margin - radius, height - margin), paint);
                break;
            // The bottom and right bands carry the three rounded corners. The plain rectangle
            // stops radius short of the right and bottom edges and squares off the top-left
            // corner.
            case OTHER_TOP_LEFT:
                canvas.drawRoundRect(new RectF(margin, height - margin - diameter, width - margin, height - margin), radius, radius, paint);
                canvas.drawRoundRect(new RectF(width - margin - diameter, margin, width - margin, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, width - margin - radius, height - margin - radius), paint);
                break;
            case OTHER_TOP_RIGHT:
                canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, height - margin), radius, radius, paint);
                canvas.drawRoundRect(new RectF(margin, height - margin - diameter, width - margin, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin + radius, margin, width - margin, height - margin - radius), paint);
                break;
            case OTHER_BOTTOM_LEFT:
                canvas.drawRoundRect(new RectF(margin, margin, width - margin, margin + diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(width - margin - diameter, margin, width - margin, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin + radius, width - margin - radius, height - margin), paint);
                break;
            case OTHER_BOTTOM_RIGHT:
                canvas.drawRoundRect(new RectF(margin, margin, width - margin, margin + diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin + radius, margin + radius, width - margin, height - margin), paint);
                break;
            // Rounded squares sit at the top-left and bottom-right. The two rectangles fill
            // everything except the curved parts of those squares, keeping the top-right and
            // bottom-left corners square.
            case DIAGONAL_FROM_TOP_LEFT:
                canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, margin + diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(width - margin - diameter, height - margin - diameter, width - margin, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin + radius, width - margin - diameter, height - margin), paint);
                canvas.drawRect(new RectF(margin + diameter, margin, width - margin, height - margin - radius), paint);
                break;
            case DIAGONAL_FROM_TOP_RIGHT:
                canvas.drawRoundRect(new RectF(width - margin - diameter, margin, width - margin, margin + diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(margin, height - margin - diameter, margin + diameter, height - margin), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, width - margin - radius, height - margin - radius), paint);
                canvas.drawRect(new RectF(margin + radius, margin + radius, width - margin, height - margin), paint);
                break;
        }
        // Wrapping the bitmap with the pool lets Glide return it to the pool when the resource is
        // released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * The id mixes in radius, margin and corner type, so instances with different settings produce
     * different cache keys.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(diskCacheKey);
        messageDigest.update(getId().getBytes(Key.CHARSET));
    }
}

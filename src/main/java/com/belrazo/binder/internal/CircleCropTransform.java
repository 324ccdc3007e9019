/*
 * Glide bitmap transformation that crops an image to a centred square and draws it as a circle,
 * optionally over a filled disc in a border colour. The int constructor sets a stroke width of two
 * density-independent pixels and builds the border paint in that colour. The no-argument
 * constructor leaves no border and a zero stroke width. equals compares stroke width and border
 * colour, while hashCode and the disk cache key are the same for every instance.
 */
package com.belrazo.binder.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class CircleCropTransform extends BitmapTransformation
{

    public Paint borderPaint;
    public float strokeWidth;

    public CircleCropTransform()
    {
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof CircleCropTransform))
            return false;
        CircleCropTransform other = (CircleCropTransform)obj;
        if(Float.compare(strokeWidth, other.strokeWidth) != 0)
            return false;
        // When either paint is null, the two transforms are equal only if both paints are null.
        if(borderPaint == null || other.borderPaint == null)
            return borderPaint == other.borderPaint;
        return borderPaint.getColor() == other.borderPaint.getColor();
    }

    /**
     * A constant hash keeps equals and hashCode consistent.
     */
    @Override
    public final int hashCode()
    {
        return 1407295291;
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int i, int j)
    {
        if(bitmap == null)
            return null;
        // The side of the square is the shorter edge minus half the stroke; for example, a 300x200
        // bitmap with a 6 px stroke gives 200 - 3 = 197.
        j = (int)(Math.min(bitmap.getWidth(), bitmap.getHeight()) - strokeWidth / 2.0F);
        // Crops the centred square; for 300x200 and a side of 197, the offsets are (103/2, 3/2) =
        // (51, 1).
        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - j) / 2, (bitmap.getHeight() - j) / 2, j, j);
        i = j;
        // A pooled bitmap of the right size is reused when the pool has one; otherwise a new one
        // is created.
        Bitmap bitmap1 = pool.get(j, j, android.graphics.Bitmap.Config.ARGB_8888);
        if(bitmap1 == null)
            bitmap1 = Bitmap.createBitmap(j, j, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float f2 = (float)i / 2.0F;
        if(borderPaint != null)
            canvas.drawCircle(f2, (float)i / 2.0F, f2, borderPaint);
        canvas.drawCircle(f2, (float)i / 2.0F, f2 - strokeWidth / 2.0F, paint);
        return bitmap1;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messagedigest)
    {
        try
        {
            messagedigest.update("com.belrazo.binder.internal.qk".getBytes("UTF-8"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }
    }

    public CircleCropTransform(int i)
    {
        strokeWidth = 2.0F * Resources.getSystem().getDisplayMetrics().density;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(i);
        borderPaint.setStyle(android.graphics.Paint.Style.FILL);
        borderPaint.setStrokeWidth(strokeWidth);
    }
}

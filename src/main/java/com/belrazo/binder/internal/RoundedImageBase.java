/*
 * Image view that draws its drawable clipped to a rounded rectangle with separate corner radii,
 * plus an optional outline along the same shape. onLayout builds clipPath and strokePath from the
 * radii of the RoundImageView it is cast to. onDraw then draws the drawable into an offscreen
 * bitmap, masks it with the filled clipPath using DST_IN, and strokes strokePath over the result.
 * Subclasses only supply initAttributes, because onDraw and onLayout are final.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.widget.RoundImageView;

public abstract class RoundedImageBase extends AppCompatImageView {

    public final Paint paint;

    public final Path clipPath;
    public final Path strokePath;
    public int strokeColor;
    public final Paint strokePaint;
    public float strokeWidth;
    /**
     * Shared by all instances; DST_IN keeps the pixels already drawn only where the mask drawn on
     * top of them is opaque.
     */
    public static final PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public RoundedImageBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs before paint, the paths and strokePaint are assigned, so initAttributes must not
        // touch them; it can set strokeWidth and strokeColor.
        initAttributes(attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.strokePath = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width is copied once here, so a strokeWidth left at 0 by initAttributes gives
        // a zero-width paint.
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public Bitmap getRoundBitmap() {
        // A zero width or height makes createBitmap throw; in onDraw this is caught, and only the
        // outline is drawn.
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        // Opaque white inside clipPath and transparent outside, so the bitmap serves purely as an
        // alpha mask.
        canvas.drawPath(clipPath, paint);
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // In the layout editor, or with no drawable, the image is skipped but the stroke below is
        // still drawn.
        if (!isInEditMode() && drawable != null) {
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable) {
                    // ColorDrawable reports no intrinsic size, so a view-sized bitmap is used and
                    // the color fills it.
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                            Bitmap.Config.ARGB_8888);
                }
                Canvas mask = new Canvas(bitmap);
                // The drawable is placed by the image matrix, as ImageView does, on a view-sized
                // bitmap matching the mask drawn at 0,0.
                mask.save();
                mask.translate(getPaddingLeft(), getPaddingTop());
                mask.concat(getImageMatrix());
                drawable.draw(mask);
                mask.restore();

                Bitmap roundBitmap = getRoundBitmap();
                // Resetting clears any state left on the shared paint by the previous draw before
                // it is set up as a mask paint.
                paint.reset();
                paint.setFilterBitmap(false);
                paint.setXfermode(dstInXfermode);
                // After this draw, the bitmap keeps drawable pixels only inside the rounded path,
                // and the corners become transparent.
                mask.drawBitmap(roundBitmap, 0, 0, paint);
                // The xfermode is cleared so the masked bitmap is composited normally onto the
                // view canvas.
                paint.setXfermode(null);
                canvas.drawBitmap(bitmap, 0, 0, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        // When strokeWidth was 0, onLayout leaves strokePath empty, so nothing visible is drawn
        // here.
        canvas.drawPath(strokePath, strokePaint);
    }

    public abstract void initAttributes(AttributeSet attrs);

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both paths are rebuilt only when the layout bounds changed, and they stay as they are
        // between such layouts.
        if (changed) {
            // Any subclass must be a RoundImageView, since this cast throws for any other
            // subclass.
            RoundImageView view = (RoundImageView) this;

            // stroke path, inset from the edges by part of the stroke width
            view.strokePath.reset();
            float borderWidth = view.strokeWidth;
            if (borderWidth != 0.0F) {
                // The outline is pulled inward so the stroke is not cut off at the edges; for
                // example, a width of 4 gives an inset of 1.4.
                float inset = borderWidth * 0.35F;
                int width = view.getWidth();
                int height = view.getHeight();
                // Each radius is capped at half the shorter side; on a 200 by 100 view, a radius
                // of 80 becomes 50.
                float topLeft = Math.min(view.topLeftRadius, Math.min(width, height) * 0.5F);
                float topRight = Math.min(view.topRightRadius, Math.min(width, height) * 0.5F);
                float bottomRight = Math.min(view.bottomRightRadius, Math.min(width, height) * 0.5F);
                float bottomLeft = Math.min(view.bottomLeftRadius, Math.min(width, height) * 0.5F);
                // square the top corners when the image is narrower than its picture container
                if (view.getParent() instanceof View && ((View) view.getParent()).getId() == R.id.l_pic_container
                        && (topLeft > 0.0F || topRight > 0.0F)
                        && ((View) view.getParent()).getWidth()
                                - Math.max(topLeft, topRight) * 2.0F > width) {
                    // For example, with a container 400 wide, a top radius of 50 and a view 200
                    // wide, 400 - 100 = 300 > 200, so both top corners become square.
                    topLeft = 0.0F;
                    topRight = 0.0F;
                }
                RectF bounds = new RectF(inset, inset, width - inset, height - inset);
                // The eight values are x and y radius pairs for the top-left, top-right,
                // bottom-right and bottom-left corners, in that order.
                view.strokePath.addRoundRect(bounds,
                        new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft},
                        Path.Direction.CW);
            }

            // clip path covering the whole view
            view.clipPath.reset();
            int width = view.getWidth();
            int height = view.getHeight();
            // Radii are clamped for this layout only; the view keeps the radii it was given.
            float topLeft = Math.min(view.topLeftRadius, Math.min(width, height) * 0.5F);
            float topRight = Math.min(view.topRightRadius, Math.min(width, height) * 0.5F);
            float bottomRight = Math.min(view.bottomRightRadius, Math.min(width, height) * 0.5F);
            float bottomLeft = Math.min(view.bottomLeftRadius, Math.min(width, height) * 0.5F);
            if (view.getParent() instanceof View && ((View) view.getParent()).getId() == R.id.l_pic_container
                    && (topLeft > 0.0F || topRight > 0.0F)
                    && ((View) view.getParent()).getWidth()
                            - Math.max(topLeft, topRight) * 2.0F > width) {
                topLeft = 0.0F;
                topRight = 0.0F;
            }
            // The clip uses the full view bounds with no inset, so the image reaches the edges and
            // the stroke lies just inside them.
            RectF bounds = new RectF(0.0F, 0.0F, width, height);
            view.clipPath.addRoundRect(bounds,
                    new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft},
                    Path.Direction.CW);
        }
    }
}

package drawing;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import graphics.ColorMath;
import graphics.ShapePath;
import graphics.SolidColor;

/** Draws on its params' canvas; drawContent draws the content under the scope (none by default). */
public interface DrawingScope {
    DrawParams drawParams();

    default long size() {
        return drawParams().size;
    }

    /** The centre of the size, packed like a point. */
    default long center() {
        long size = size();
        float x = Float.intBitsToFloat((int) (size >> 32)) / 2f;
        float y = Float.intBitsToFloat((int) size) / 2f;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    default void drawContent() {
    }

    /**
     * A rect of size at the origin. defaults is the mask of arguments left at their default: alpha
     * (bit 3) is then 1; when the blend mode (bit 6) was given it is the one callers give here, clear,
     * which empties the rect.
     */
    static void drawRectDefault(DrawingScope scope, long color, long size, float alpha, int defaults) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorMath.toArgb(color));
        if ((defaults & 8) == 0) {
            paint.setAlpha(Math.round(paint.getAlpha() * alpha));
        }
        if ((defaults & 64) == 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        scope.drawParams().canvas.canvas.drawRect(0f, 0f, Float.intBitsToFloat((int) (size >> 32)),
                Float.intBitsToFloat((int) size), paint);
    }

    /** The path in the brush's colour; alpha 1 when defaulted (bit 2), style fill when null. */
    static void drawPathDefault(DrawingScope scope, ShapePath path, SolidColor brush, float alpha, DrawStyle style,
            int defaults) {
        Paint paint = paintOf(brush, (defaults & 4) != 0 ? 1f : alpha, style);
        scope.drawParams().canvas.canvas.drawPath(path.path, paint);
    }

    static Paint paintOf(SolidColor brush, float alpha, DrawStyle style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(brush != null ? ColorMath.toArgb(brush.color) : 0xff000000);
        paint.setAlpha(Math.round(paint.getAlpha() * alpha));
        if (style instanceof StrokeStyle) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(((StrokeStyle) style).width);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        return paint;
    }
}

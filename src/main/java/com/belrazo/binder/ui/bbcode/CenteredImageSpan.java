/*
 * Image span that centres its drawable vertically on the text line. getSize reports the drawable's
 * right bound as the span's width and, when font metrics are passed in, rewrites them so the line
 * reserves room above and below the image. draw shifts the drawable so its middle lines up with
 * the middle of the font's ascent-to-descent band. The constructors only pass through to
 * ImageSpan; the overridden draw does not read the vertical alignment they accept.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    public CenteredImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public CenteredImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    public CenteredImageSpan(Drawable drawable, String source, int verticalAlignment) {
        super(drawable, source, verticalAlignment);
    }

    public CenteredImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public CenteredImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // center the drawable vertically on the text line
        int transY = (fmPaint.descent + fmPaint.ascent - b.getBounds().bottom) / 2 + y;

        // Example: ascent -28, descent 7, a 40px-tall drawable and baseline y 100 give transY = (7
        // - 28 - 40) / 2 + 100 = 70, so the image spans 70 to 110 with its middle at 90, near the
        // text band's middle of 89.5.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        // Restoring the canvas keeps the translation from shifting text drawn afterwards.
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fm is null when only the width is asked for, and then the metrics are left alone.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: with a 40px drawable and a 40px font height, descent becomes 20 - 10 = 10
            // and ascent becomes -(20 + 10) = -30, so the line covers exactly the image height,
            // shifted up by a quarter of the font height.
            int drHalfBelow = drHeight / 2;
            int fmHalfFontHeight = fontHeight / 4;

            int drAround
                    = (drHalfBelow - fmHalfFontHeight);
            fm.bottom = drAround;
            fm.descent = fm.bottom;
            int drHalfAbove = drHeight / 2;
            fmHalfFontHeight = fontHeight / 4;

            drAround = drHalfAbove + fmHalfFontHeight;
            drAround = -drAround;
            fm.top = drAround;
            fm.ascent = fm.top;
        }
        // The bounds' right edge is the advance width, which equals the drawable's width when its
        // bounds start at x 0.
        return rect.right;
    }
}

package uikit;

import android.graphics.RectF;

import drawing.DrawingScope;
import drawing.FillStyle;
import drawing.StrokeStyle;
import graphics.SolidColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the content, then a border of equal corners: filling the whole size when the stroke covers
 * it, else a stroke of width inset along the rect at topLeft of innerSize, its radius shrunk by half
 * the inset.
 */
public final class RoundRectBorderDraw implements Function1<Object, Object> {
    private final boolean fillsArea;
    private final SolidColor brush;
    private final long radius;
    private final float halfInset;
    private final float inset;
    private final long topLeft;
    private final long innerSize;
    private final StrokeStyle stroke;

    public RoundRectBorderDraw(boolean fillsArea, SolidColor brush, long radius, float halfInset, float inset,
            long topLeft, long innerSize, StrokeStyle stroke) {
        this.fillsArea = fillsArea;
        this.brush = brush;
        this.radius = radius;
        this.halfInset = halfInset;
        this.inset = inset;
        this.topLeft = topLeft;
        this.innerSize = innerSize;
        this.stroke = stroke;
    }

    @Override
    public Object invoke(Object receiver) {
        DrawingScope scope = (DrawingScope) receiver;
        scope.drawContent();
        float rx = Float.intBitsToFloat((int) (radius >> 32));
        float ry = Float.intBitsToFloat((int) radius);
        if (fillsArea) {
            long size = scope.size();
            RectF rect = new RectF(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size));
            scope.drawParams().canvas.canvas.drawRoundRect(rect, rx, ry, DrawingScope.paintOf(brush, 1f, FillStyle.DEFAULT));
        } else {
            float left = Float.intBitsToFloat((int) (topLeft >> 32));
            float top = Float.intBitsToFloat((int) topLeft);
            RectF rect = new RectF(left, top, left + Float.intBitsToFloat((int) (innerSize >> 32)),
                    top + Float.intBitsToFloat((int) innerSize));
            scope.drawParams().canvas.canvas.drawRoundRect(rect, Math.max(0f, rx - halfInset), Math.max(0f, ry - halfInset),
                    DrawingScope.paintOf(brush, 1f, stroke));
        }
        return Unit.INSTANCE;
    }
}

package uikit;

import drawing.DrawStyle;
import drawing.DrawingScope;
import graphics.SolidColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Draws the content, then the border rect at topLeft of size (both packed floats) in the style. */
public final class RectBorderDraw implements Function1<Object, Object> {
    private final SolidColor brush;
    private final long topLeft;
    private final long size;
    private final DrawStyle style;

    public RectBorderDraw(SolidColor brush, long topLeft, long size, DrawStyle style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public Object invoke(Object receiver) {
        DrawingScope scope = (DrawingScope) receiver;
        scope.drawContent();
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) topLeft);
        scope.drawParams().canvas.canvas.drawRect(left, top, left + Float.intBitsToFloat((int) (size >> 32)),
                top + Float.intBitsToFloat((int) size), DrawingScope.paintOf(brush, 1f, style));
        return Unit.INSTANCE;
    }
}

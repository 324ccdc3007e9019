package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Crops a loaded image to a circle with a thin ring around it, in the given colour (light grey when
 * none is given): the avatars of people.
 */
public class CircleTransformRound extends CircleTransform {

    private static final float RING_FRACTION = 0.04f;

    private final int ringColor;

    public CircleTransformRound() {
        this(Color.LTGRAY);
    }

    public CircleTransformRound(int ringColor) {
        this.ringColor = ringColor;
    }

    @Override
    protected void draw(Canvas canvas, float radius) {
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(ringColor);
        float width = Math.max(1f, radius * 2 * RING_FRACTION);
        ring.setStrokeWidth(width);
        canvas.drawCircle(radius, radius, radius - width / 2, ring);
    }

    @Override
    public String key() {
        return "circle-round-" + Integer.toHexString(ringColor);
    }
}

/*
 * Draws one ripple circle for a RippleBackground, reading its stroke width and paint reflectively
 * by field name through LibraryMembers; the view starts invisible.
 */
package ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.wrapper.LibraryMembers;

import com.skyfishjy.library.RippleBackground;

public final class RippleView extends View {
    public final RippleBackground background;

    public RippleView(RippleBackground background, Context context) {
        super(context);
        this.background = background;
        setVisibility(INVISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer division happens first: a 101 by 200 view gives a radius of 50, and the circle
        // sits in the top-left square.
        float radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(radius, radius, radius - (Float) LibraryMembers.get(background, "rippleStrokeWidth"),
                (Paint) LibraryMembers.get(background, "paint"));
    }
}

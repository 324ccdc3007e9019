package graphics;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** A tint of one colour (packed Color) with a blend mode (5: source in, else modulate). */
public final class TintFilter {
    public final long color;
    public final int mode;

    public TintFilter(long color, int mode) {
        this.color = color;
        this.mode = mode;
    }

    public ColorFilter toColorFilter() {
        return new PorterDuffColorFilter(ColorMath.toArgb(color), mode == 5 ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.MULTIPLY);
    }
}

package app.graphics;

import android.util.Half;

import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/**
 * Compose colours as the dialogs hold them: the packed long of androidx.compose.ui.graphics.Color
 * (sRGB colours keep their ARGB int in the high 32 bits; other colour spaces hold half-float
 * components and the space's id in the low 6 bits).
 */
public final class ColorUtil {
    /** Color.Transparent (ARGB 0x00000000). */
    public static final long TRANSPARENT = 0L;
    /** Color.White (ARGB 0xFFFFFFFF). */
    public static final long WHITE = 0xFFFFFFFFL << 32;
    /** The Compose stability flag compiled code reads beside a colour (0: stable). */
    public static final int DEFAULT_HASH = 0;

    private ColorUtil() {
    }

    /** Colour equality: the packed values are the same. */
    public static boolean equalColors(long first, long second) {
        return first == second;
    }

    /** The text Color.toString gives: "Color(red, green, blue, alpha, colour space name)". */
    public static String describe(long value) {
        int space = (int) (value & 0x3fL);
        float red;
        float green;
        float blue;
        float alpha;
        if (space == 0) {
            int argb = (int) (value >>> 32);
            red = ((argb >> 16) & 0xff) / 255.0f;
            green = ((argb >> 8) & 0xff) / 255.0f;
            blue = (argb & 0xff) / 255.0f;
            alpha = ((argb >>> 24) & 0xff) / 255.0f;
        } else {
            red = Half.toFloat((short) ((value >>> 48) & 0xffffL));
            green = Half.toFloat((short) ((value >>> 32) & 0xffffL));
            blue = Half.toFloat((short) ((value >>> 16) & 0xffffL));
            alpha = ((value >>> 6) & 0x3ffL) / 1023.0f;
        }
        ColorSpace colorSpace = ColorSpaces.INSTANCE.getColorSpacesArray$ui_graphics_release()[space];
        return "Color(" + red + ", " + green + ", " + blue + ", " + alpha + ", " + colorSpace.getName() + ")";
    }
}

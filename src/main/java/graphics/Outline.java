package graphics;

import android.graphics.Bitmap;

/** A shape's outline for a size: a path (GenericOutline), a rounded rect or a rect. */
public abstract class Outline {
    /** A new image of the size and config (see BitmapImage.config). */
    public static BitmapImage createImage(int width, int height, int config) {
        Bitmap.Config bitmapConfig;
        switch (config) {
            case 1:
                bitmapConfig = Bitmap.Config.ALPHA_8;
                break;
            case 2:
                bitmapConfig = Bitmap.Config.RGB_565;
                break;
            case 3:
                bitmapConfig = Bitmap.Config.RGBA_F16;
                break;
            default:
                bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        return new BitmapImage(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), bitmapConfig));
    }
}

package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UtilsDevice {

    /**
     * Returns the screen width of the device in pixels.
     *
     * @param context the context
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {

        int screenWidth=0;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth=displayMetrics.widthPixels;

        return screenWidth;
    }


}

package app.ui.theme;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import colors.LayoutParams;

public abstract class ResourceColor extends ThemeColor {

    /**
     * Android color resource id; it must exist, or Context.getColor throws
     * Resources.NotFoundException.
     */
    public final int colorRes;

    public ResourceColor(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public final long resolve(Composer composer) {
        u_2 $composer = (u_2) composer;
        $composer.W(934259844);
        // This is looked up again on each call, so the value follows the current Context's
        // resources.
        long colorInt = LayoutParams.fromArgb(
                ((Context) $composer.j(AndroidCompositionLocals_androidKt.b)).getColor(colorRes)
        );
        $composer.p(false);
        return colorInt;
    }
}

/*
 * A ThemeColor whose value comes from an Android color resource id fixed at construction; each
 * color class here that extends it passes its own R.color id.
 */
package app.ui.theme;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ResourceColor extends ThemeColor {

    public final int colorRes;

    public ResourceColor(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public final long resolve(Composer composer) {
        Composer $composer = composer;
        $composer.startReplaceGroup(934259844);
        // The id is looked up through LocalContext on every resolve, so it follows the current
        // context's resources; Context.getColor throws if the id is not found.
        long colorInt = ColorKt.Color(
                $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getColor(colorRes)
        );
        $composer.endReplaceGroup();
        return colorInt;
    }
}

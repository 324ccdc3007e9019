package icons;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.theme.ThemeColor;

import kotlin.jvm.functions.Function2;

/**
 * The check-circle icon's restart block: composes com.bumptech.glide.f_2.e again with the values it
 * ended with, when its scope is invalidated.
 */
public final class CheckCircleRestartBlock implements Function2 {
    public final Modifier modifier;
    public final ThemeColor color;
    public final float size;
    public final float width;
    public final float height;
    public final int changed;

    public CheckCircleRestartBlock(Modifier modifier, ThemeColor color, float size, float width, float height, int changed) {
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedObject) {
        com.bumptech.glide.f_2.e(this.modifier, this.color, this.size, this.width, this.height, (Composer) composer,
                androidx.compose.runtime.v_2.H(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

package popup;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** The popup stack layout's restart block: composes com.bumptech.glide.f_2.g again with its modifier and content. */
public final class LayoutRestartBlock implements Function2 {
    public final Modifier modifier;
    public final Function2 content;
    public final int changed;

    public LayoutRestartBlock(Modifier modifier, Function2 content, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedObject) {
        com.bumptech.glide.f_2.g(this.modifier, this.content, (Composer) composer, androidx.compose.runtime.v_2.H(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

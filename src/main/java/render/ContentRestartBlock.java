package render;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The lazy column's restart block: composes com.bumptech.glide.f_2.c again with the values it
 * resolved (its defaults included), when its scope is invalidated.
 */
public final class ContentRestartBlock implements Function2 {
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues padding;
    public final Arrangement.Vertical arrangement;
    public final Alignment.Horizontal alignment;
    public final FlingBehavior fling;
    public final boolean enabled;
    public final OverscrollEffect overscroll;
    public final Function1 content;
    public final int changed;

    public ContentRestartBlock(Modifier modifier, LazyListState state, PaddingValues padding, Arrangement.Vertical arrangement,
            Alignment.Horizontal alignment, FlingBehavior fling, boolean enabled, OverscrollEffect overscroll, Function1 content,
            int changed) {
        this.modifier = modifier;
        this.state = state;
        this.padding = padding;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.fling = fling;
        this.enabled = enabled;
        this.overscroll = overscroll;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedObject) {
        com.bumptech.glide.f_2.c(this.modifier, this.state, this.padding, this.arrangement, this.alignment, this.fling,
                this.enabled, this.overscroll, this.content, (Composer) composer, androidx.compose.runtime.v_2.H(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

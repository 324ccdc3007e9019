package w2;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import u2.LayoutParams;

/** Draws over a pager's content: its page indicator. */
public final class DrawUtils {
    private DrawUtils() {
    }

    /** defaults: the mask of arguments left at their default (bit 2: alpha, then 1). */
    public static void draw$default(ContentDrawScope scope, PagerState state, LayoutParams params, float alpha,
            Object unused, int defaults) {
        PageIndicator.draw(scope, state, params, (defaults & 4) != 0 ? 1f : alpha);
    }
}

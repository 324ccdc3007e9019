/*
 * Decides how far to slide a view vertically so that a focused element's bounds stay above the
 * bottom of the visible area. It takes bounds already in device pixels and animates the view's
 * translationY over 100 ms. It stores the chosen shift in the shared static TaggedWrapper.dpScale.
 */
package app.settings2;

import android.view.View;
import app.wrapper.TaggedWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class HeaderSlideFunction implements Function3 {
    public final float topInset;
    public final TaggedWrapper target;

    public HeaderSlideFunction(float topInset, TaggedWrapper target) {
        this.topInset = topInset;
        this.target = target;
    }

    // Moves the view up so that the focused element stays visible above the bottom edge
    @Override
    public final Object invoke(Object top, Object height, Object viewportHeight) {
        float elementTop = (Float) top;
        float elementHeight = (Float) height;
        float visibleHeight = (Float) viewportHeight;

        // A zero or negative viewport means no bounds were measured (WebViewHeightCallback passes
        // all zeros), so the view is left where it is.
        if (visibleHeight <= 0.0f) {
            return Unit.INSTANCE;
        }

        float inset = this.topInset;
        float availableHeight = visibleHeight - inset;
        float elementCenter = (elementHeight / 2.0f) + elementTop;
        // The 20 px added below the element keeps a small margin between it and the edge.
        float elementBottom = elementTop + elementHeight + 20.0f;

        if (elementBottom > availableHeight) {
            float overflowShift = -(elementBottom - availableHeight);
            float centerShift = (availableHeight / 2.0f) - elementCenter;

            // Both shifts are negative or compared as such, so min picks the larger upward move;
            // e.g. inset 100, viewport 1000, top 850, height 100: overflow -70, center shift
            // 450-900=-450, min -450, then clamped below to -100.
            float shift = Math.min(overflowShift, centerShift);
            if (shift < -inset) {
                shift = -inset;
            }
            TaggedWrapper.dpScale = shift;

            ((View) this.target.target).animate().translationY(shift).setDuration(100L).start();
        } else {
            // When the element already fits, the view is returned to its resting position.
            float shift = 0.0f;
            TaggedWrapper.dpScale = shift;
            ((View) this.target.target).animate().translationY(shift).setDuration(100L).start();
        }
        return Unit.INSTANCE;
    }
}

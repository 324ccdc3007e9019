package pg;

import android.view.View;

/**
 * Slides a view by an offset; its slide-back animation (pdf.preview.AnimatorCallbackAdapter kind 8)
 * puts the view's translation and the offset back to 0 when it ends.
 */
public final class SlideController {
    public final View view;
    public float offset;

    public SlideController(View view) {
        this.view = view;
    }

    public final void setOffset(float offset) {
        this.offset = offset;
    }
}

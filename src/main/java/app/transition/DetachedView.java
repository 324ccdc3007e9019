package app.transition;

import android.view.View;

/** A view to take out of its parent once its transition is over. */
public final class DetachedView {
    public final View view;

    public DetachedView(View view) {
        this.view = view;
    }
}

package app.widget;

import androidx.customview.widget.ViewDragHelper;

/** A layout's drag helper: advance moves a settling view one step, true while it still moves. */
public final class DragHelper {
    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public boolean advance() {
        return helper.continueSettling(true);
    }
}

/*
 * Drag listener that returns false for every event, so the view does not accept the drag.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.DragEvent;
import android.view.View;

public final class NoOpDragListener implements View.OnDragListener {
    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        return false;
    }
}

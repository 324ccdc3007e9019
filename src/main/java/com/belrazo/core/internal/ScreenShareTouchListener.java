package com.belrazo.core.internal;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.meetsdk.screenshare.MxDSPageContainerView;

/**
 * Touches on a screen-share page: with the laser pointer chosen, each press and move is also sent
 * to the shared screen as an indicator at the page point (in the annotator's colour). The page
 * itself still handles the touch (it moves its own laser pointer).
 */
public final class ScreenShareTouchListener implements View.OnTouchListener {
    public final MxDSPageContainerView container;

    public ScreenShareTouchListener(MxDSPageContainerView container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (container.getAnnotationTool() == ShapeDrawStyle.LaserPointer
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            float[] xy = {event.getX(), event.getY()};
            container.mapPoint(xy, false);
            container.sendIndicatorCommand(new Point((int) xy[0], (int) xy[1]), container.annotator.color);
        }
        return false;
    }
}

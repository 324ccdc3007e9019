/*
 * Keeps the attendee view over a shared page in step with the annotation view's zoom and pan. Each
 * matrix change is turned into scale and translation values on the container's attendeeView, using
 * the container's measured size, page size and scale helpers. Nothing happens while no attendee
 * view is attached.
 */
package com.belrazo.core.internal;

import android.graphics.Matrix;

import com.belrazo.binder.ui.annotation.pageview.IAnnotationView;
import com.belrazo.meetsdk.screenshare.MxDSPageContainerView;
import com.belrazo.util.Log;

public final class PageMatrixListener implements IAnnotationView.MatrixChangedCallback {

    public final MxDSPageContainerView pageContainer;

    public PageMatrixListener(final MxDSPageContainerView pageContainer) {
        this.pageContainer = pageContainer;
    }

    @Override
    public void onMatrixChanged(final Matrix m) {
        if (pageContainer.attendeeView != null) {
            final float f[] = new float[9];
            m.getValues(f);
            float scaleX = f[Matrix.MSCALE_X];
            float scaleY = f[Matrix.MSCALE_Y];
            // The offset is the margin left when the scaled page is centred in the measured area.
            // For example, measured width 1000, page width 400 and scale 2 give (1000 - 800) / 2 =
            // 100.
            float offsetX = (pageContainer.measuredSize.width - pageContainer.pageSize.width * scaleX) / 2;
            float offsetY = (pageContainer.measuredSize.height - pageContainer.pageSize.height * scaleY) / 2;
            //here we need to figure out the relative scale and offset value for the attendee.
            Log.d("MxDSPageContainerView", "onMatrixChanged: {}, offset={}, {}", m, offsetX, offsetY);
            // The matrix scales are divided by the values from getScale and getPageScale, so the
            // attendee view gets scale factors relative to those values and not the raw matrix
            // scale.
            pageContainer.attendeeView.setScaleX(f[Matrix.MSCALE_X] / MxDSPageContainerView.getScale(pageContainer));
            pageContainer.attendeeView.setScaleY(f[Matrix.MSCALE_Y] / MxDSPageContainerView.getPageScale(pageContainer));
            // Subtracting the centring offset turns the matrix translation into a shift from the
            // centred position. With MTRANS_X 100 and an offset of 100, the view is not moved.
            pageContainer.attendeeView.setTranslationX(f[Matrix.MTRANS_X] - offsetX);
            pageContainer.attendeeView.setTranslationY(f[Matrix.MTRANS_Y] - offsetY);
        }
    }
}

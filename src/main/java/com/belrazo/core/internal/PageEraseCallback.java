/*
 * Turns an erase event at a float point on the annotation view into an eraser call on the
 * screen-share provider of a page container, after logging it.
 */
package com.belrazo.core.internal;

import android.graphics.Point;

import com.belrazo.binder.ui.annotation.pageview.IAnnotationView;
import com.belrazo.meetsdk.screenshare.MxDSPageContainerView;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.util.Log;

public final class PageEraseCallback implements IAnnotationView.EraseCallback
{
    public final MxDSPageContainerView container;

    public PageEraseCallback(MxDSPageContainerView container)
    {
        this.container = container;
    }

    @Override
    public void onPointErased(float x, float y)
    {
        Log.d("MxDSPageContainerView", "onPointErased: " + x + ", " + y);
        final MxScreenShareProvider ssp = MxDSPageContainerView.screenShareProviderOf(container);

        // With no provider the erase is only logged; the int casts truncate toward zero, so (10.9,
        // -3.7) reaches the eraser as (10, -3).
        if (ssp != null) {
            ssp.annoEraser(new Point((int)x, (int)y));
        }
    }
}

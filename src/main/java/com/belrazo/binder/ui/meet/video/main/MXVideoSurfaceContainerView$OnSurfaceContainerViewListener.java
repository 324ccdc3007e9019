package com.belrazo.binder.ui.meet.video.main;

import android.view.ViewGroup;

/**
 * The callback when customized view were attached/deattached to surface container.
 */
public interface MXVideoSurfaceContainerView$OnSurfaceContainerViewListener {
    /**
     * The render view were attached to surface container.
     */
    void onRenderViewAttached(ViewGroup viewGroup);

    /**
     * The render view were deattached from surface container.
     */
    void onRenderViewDeattched();
}

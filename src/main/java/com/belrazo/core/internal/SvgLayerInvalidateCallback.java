/*
 * Redraws an SVG layer once an operation completes. Errors are ignored, so the layer is left as it
 * is and nothing is logged.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;

public final class SvgLayerInvalidateCallback implements Interactor.Callback<Void> {
    public final SvgLayer layer;

    public void onCompleted(Void r1) {
        this.layer.invalidate();
    }

    public SvgLayerInvalidateCallback(SvgLayer svgLayer) {
        this.layer = svgLayer;
    }

    public void onError(int errorCode, String message) {
    }
}

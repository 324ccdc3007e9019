/*
 * Follows up a request to hide an SVG element. Success forwards completion and refreshes the
 * layer's sign action button. An error forwards the error, calls hideSvg with true for the
 * element's unique id, then redraws the layer and refreshes the button.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;

public final class SvgElementHideCallback implements Interactor.Callback<Void> {

    public final Interactor.Callback callback;
    public final SvgElement element;
    public final SvgLayer layer;

    public SvgElementHideCallback(SvgLayer svgLayer, Interactor.Callback callback, SvgElement element) {
        this.layer = svgLayer;
        this.callback = callback;
        this.element = element;
    }

    @Override
    public void onCompleted(Void aVoid) {
        if (callback != null) {
            // Completion is forwarded as null because the result type is Void.
            callback.onCompleted(null);
        }
        layer.updateSignActionButton();
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }

        layer.hideSvg(element.getUniqueId(), true);
        layer.invalidate();
        layer.updateSignActionButton();
    }
}

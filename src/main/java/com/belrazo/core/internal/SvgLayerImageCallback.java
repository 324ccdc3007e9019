/*
 * Interactor callback that redraws an SvgLayer once an element's resource is ready and passes the
 * result on to an optional downstream callback. For an SvgImageElement the downstream callback
 * receives the element's local link, and for any other element it receives null. Errors are logged
 * and forwarded with the same code and message.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgElement;
import com.am.svg.SvgImageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;
import com.belrazo.util.Log;

public final class SvgLayerImageCallback implements Interactor.Callback {
    public final SvgLayer layer;
    public final Interactor.Callback callback;
    public final SvgElement element;

    public SvgLayerImageCallback(SvgLayer svgLayer, Interactor.Callback callback, SvgElement svgElement) {
        this.layer = svgLayer;
        this.callback = callback;
        this.element = svgElement;
    }

    @Override
    public final void onCompleted(Object object) {
        // The incoming result is cast to Void and not used; only the fact that the work completed
        // matters.
        Void unused = (Void) object;
        // The layer is invalidated before the downstream callback runs, and this happens even when
        // that callback is null.
        this.layer.invalidate();
        if (this.callback != null) {
            if (this.element instanceof SvgImageElement) {
                this.callback.onCompleted(((SvgImageElement) this.element).getLocalLink());
            } else {
                this.callback.onCompleted(null);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String str) {
        Log.e("SvgLayer", "onError() called with: errorCode = {}, message = {}", errorCode, str);
        if (this.callback != null) {
            this.callback.onError(errorCode, str);
        }
    }
}

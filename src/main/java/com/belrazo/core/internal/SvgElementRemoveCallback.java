/*
 * Follows up a request to remove an SVG element. Success forwards completion and refreshes the
 * sign action button. On most errors the element is put back at its stored index in the layer's
 * element list, hideSvg is called with false for it, and the layer is redrawn.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;

public final class SvgElementRemoveCallback implements Interactor.Callback<Void> {
    public final SvgLayer layer;
    public final Interactor.Callback callback;
    public final int index;
    public final SvgElement element;

    public SvgElementRemoveCallback(SvgLayer svgLayer, Interactor.Callback callback, int index, SvgElement element) {
        layer = svgLayer;
        this.callback = callback;
        this.index = index;
        this.element = element;
    }

    @Override
    public void onCompleted(Void aVoid) {
        if (callback != null) {
            callback.onCompleted(null);
        }
        layer.updateSignActionButton();
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
        //on 400 the element is not restored
        if(code==400) {
            return;
        }
        // set replaces the entry at index rather than inserting one, so index must still fall
        // within the list's current bounds.
        layer.svgImage.getElements().set(index, element);
        layer.hideSvg(element.getUniqueId(), false);
        layer.invalidate();
        layer.updateSignActionButton();
    }
}

/*
 * Ends an SVG element operation on a layer. Either outcome refreshes the sign action button, and a
 * failure may put the element back.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;

public final class SvgElementRestoreCallback implements Interactor.Callback<Void> {
    public final SvgLayer layer;
    public final int index;
    public final SvgElement element;

    public SvgElementRestoreCallback(SvgLayer svgLayer, int i, SvgElement svgElement) {
        this.layer = svgLayer;
        this.index = i;
        this.element = svgElement;
    }

    public void onCompleted(Void r2) {
        this.layer.updateSignActionButton();
    }

    public void onError(int errorCode, String message) {
        this.layer.updateSignActionButton();
        // The element is re-inserted at its recorded index, hideSvg is called with false for its
        // id, and the layer is redrawn. This is skipped when the index is -1 or the error code is
        // 404. Any exception, such as an index past the list's end, is caught and printed.
        if (this.index != -1 && errorCode != 404) {
            try {
                this.layer.svgImage.getElements().add(this.index, this.element);
                this.layer.hideSvg(this.element.getUniqueId(), false);
                this.layer.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

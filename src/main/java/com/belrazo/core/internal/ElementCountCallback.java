/*
 * Counts finished child loads on an SVG element and completes the wrapped callback with null once
 * that count equals the number of children.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgElement;
import com.belrazo.binder.model.interactor.Interactor;

public final class ElementCountCallback implements Interactor.Callback {
    public final SvgElement element;

    public final Interactor.Callback callback;

    public ElementCountCallback(SvgElement element, Interactor.Callback callback) {
        this.element = element;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object aVoid) {
        SvgElement element = this.element;
        // The counter lives on the shared element, so all instances for the same element add to
        // one total. With 3 children, only the third completion notifies.
        int count = element.loadedCount + 1;
        element.loadedCount = count;
        int count2 = element.childrens.size();
        if (count == count2) {
            Interactor.Callback callback = this.callback;
            callback.onCompleted(null);
        }
    }

    /**
     * Errors are not counted, so the wrapped callback is not completed for a child that fails.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {}
}

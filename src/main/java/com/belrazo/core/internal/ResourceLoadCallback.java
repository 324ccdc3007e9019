/*
 * Runs once a resource for an annotation element has been fetched to a local path. It points the
 * matching image element at that path, rebuilds its geometry and redraws the annotation's draw
 * layer; errors are only logged.
 */
package com.belrazo.core.internal;

import android.text.TextUtils;

import com.am.svg.SvgElement;
import com.am.svg.SvgImageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;
import com.belrazo.util.Log;

public final class ResourceLoadCallback implements Interactor.Callback<String>
{
    public final String elementId;

    public final AnnotationView view;

    public ResourceLoadCallback(final AnnotationView view, final String elementId)
    {
        this.view = view;
        this.elementId = elementId;
    }

    @Override
    public void onCompleted(final String resourcePath)
    {
        if (view.drawLayer == null || TextUtils.isEmpty(resourcePath)) {
            return;
        }

        SvgElement targetElement = view.drawLayer.getCurrentSvgElement();

        // Only the draw layer's current element is updated, and only if its unique id still equals
        // the requested one, so a result that arrives after the current element changed is
        // dropped; the layer is still invalidated.
        if (targetElement != null && elementId.equals(targetElement.getUniqueId())) {
            if (targetElement instanceof SvgImageElement) {
                SvgImageElement svgImageElement = (SvgImageElement)targetElement;
                svgImageElement.setLocalLink(resourcePath);
                targetElement.generatePath();
            }
        }

        view.drawLayer.invalidate();
    }

    @Override
    public void onError(int errorCode, String errorMessage)
    {
        Log.e("AnnotationView",
              "loadResourceForElement - onError() called with: errorCode = {}, message = {}",
              errorCode, errorMessage
        );
    }
}

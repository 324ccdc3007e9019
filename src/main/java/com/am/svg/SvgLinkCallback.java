/*
 * Stores a resolved link on an SvgImageElement before letting the wrapped callback go on. On
 * success the result becomes the element's localLink. On error it tries a file under the anonymous
 * temp SVG path joined with the element's href. Both paths end in the wrapped callback's
 * onCompleted(null), and its onError is never called from here.
 */
package com.am.svg;

import android.text.TextUtils;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;

import java.io.File;

public final  class SvgLinkCallback implements Interactor.Callback{

    private final Interactor.Callback callback;
    private final SvgImageElement element;

    public SvgLinkCallback(SvgImageElement element,Interactor.Callback callback){
        this.element = element;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(final Object o) {
        // The cast expects the interactor to return a String path; any other result type throws
        // ClassCastException before the wrapped callback runs.
        this.element.localLink = (String) o;
        this.callback.onCompleted(null);
    }

    @Override
    public final void onError(final int i, final String s) {
        // Fall back to the anonymous temp copy if one exists
        if(!TextUtils.isEmpty(AnnotationDataMgr.getInstance().getAnonymousTmpSvgPath())) {
            // No separator is inserted: the temp path and href are joined as plain strings.
            String localLink = AnnotationDataMgr.getInstance().getAnonymousTmpSvgPath() + this.element.href;
            File file = new File(localLink);
            if(file.exists()){
                this.element.localLink = localLink;
            }
        }
         this.callback.onCompleted(null);
    }
}

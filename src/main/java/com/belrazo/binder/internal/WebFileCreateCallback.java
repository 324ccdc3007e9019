/*
 * Links a newly created web file to the owning presenter by passing it to attachReferences as a
 * one-element list. A null result attaches nothing, and errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.Arrays;

public final class WebFileCreateCallback implements Interactor.Callback {
    public final FlowDetailsPresenter owner;

    public WebFileCreateCallback(FlowDetailsPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a BinderFile or null, or this cast throws.
        BinderFile file = (BinderFile)result;
        if (null != file) {
            this.owner.attachReferences(Arrays.asList(new BinderFile[]{file}));
        }

    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("y1", "createWebFile onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}

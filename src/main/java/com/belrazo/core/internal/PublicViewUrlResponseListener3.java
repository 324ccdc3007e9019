/*
 * Passes each public view URL response straight to the static handler on
 * BinderFileFolderInteractorImpl, along with the stored callback. All parsing and error reporting
 * happen in that handler.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * A {@link MxBinderSdk.OnResponseListener} implementation for handling a public view URL response
 */
public final class PublicViewUrlResponseListener3 implements MxBinderSdk.OnResponseListener {

    /**
     * Set once in the constructor and handed to the handler for every response this listener
     * receives.
     */
    public final OnRequestPublicViewUrlCallback publicViewUrlCallback;

    public PublicViewUrlResponseListener3(BinderFileFolderInteractorImpl interactor, final OnRequestPublicViewUrlCallback publicViewUrlCallback) {
        this.publicViewUrlCallback = publicViewUrlCallback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String gotoUrl) {
        BinderFileFolderInteractorImpl.handlePublicViewUrlResponse(jsonResponse, publicViewUrlCallback);
    }
}

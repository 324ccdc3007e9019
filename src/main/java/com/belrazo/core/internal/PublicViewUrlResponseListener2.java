/*
 * Routes a public view URL response to the interactor's static handler together with the caller's
 * callback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class PublicViewUrlResponseListener2 implements MxBinderSdk.OnResponseListener {
   public final OnRequestPublicViewUrlCallback callback;

   public PublicViewUrlResponseListener2(BinderFileFolderInteractorImpl interactor, OnRequestPublicViewUrlCallback callback) {
      super();
      this.callback = callback;
   }

   public final void onResponse(JsonResponse response, String requestId) {
      // All parsing and callback calls happen in handlePublicViewUrlResponse; this listener adds
      // no checks of its own.
      BinderFileFolderInteractorImpl.handlePublicViewUrlResponse(response, this.callback);
   }
}

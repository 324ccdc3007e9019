/*
 * Wraps an element-creation request for the image page presenter. On success it maps the temporary
 * id to the server-assigned element id in the view and then completes the outer callback. On error
 * it logs and defers to the presenter's error handling.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

public final class CreateElementCallback implements Interactor.Callback {
   public final Interactor.Callback callback;
   public final ImagePagePresenterImpl presenter;
   /**
    * The id the view used for the element before the server assigned one.
    */
   public final String tempId;

   public CreateElementCallback(ImagePagePresenterImpl presenter, String tempId, Interactor.Callback callback) {
      super();
      this.presenter = presenter;
      this.tempId = tempId;
      this.callback = callback;
   }

   public final void onCompleted(Object result) {
      Object[] args = new Object[1];
      args[0] = result;
      Log.i("ImagePagePresenter", "createElement() - onCompleted called with: response = {}", args);
      // With no view attached, the mapping is skipped.
      if(this.presenter.view != null) {
         // The result must be a BinderPageElement; its id is paired with tempId in the view's
         // mapping.
         this.presenter.view.idMap(this.tempId, ((BinderPageElement)result).getId());
      }
      // The outer callback receives null, not the element, and may itself be null.
      if(this.callback != null) {
         this.callback.onCompleted(null);
      }
   }

   public final void onError(int errorCode, String message) {
      Log.e("ImagePagePresenter", "createElement() - onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
      // handleError receives the outer callback, which may be null, together with the message and
      // code.
      this.presenter.handleError(message, errorCode, this.callback);
   }
}

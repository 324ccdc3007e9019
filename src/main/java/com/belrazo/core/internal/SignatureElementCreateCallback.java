/*
 * Continues signature-element creation once the server returns the new element. It first pairs the
 * temporary id with the real id in the view, then acts on the sign stage held by
 * AnnotationDataMgr. Stage 1 assigns the element to the assignee when no signee is recorded for it
 * yet. Stage 4 marks its local-signed state and assigns it along with the first signer and signee
 * ids.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class SignatureElementCreateCallback implements Interactor.Callback {
   public final Interactor.Callback callback;
   public final String defaultSigneeId;
   /**
    * Read in both stage branches; in stage 1 its id must be non-empty for an assignment to happen.
    */
   public final UserObject assignee;
   /**
    * Only the first entry of this list and of signeeIds is used.
    */
   public final List signeeIds;
   public final List signerIds;
   public final ImagePagePresenterImpl presenter;
   public final String tempId;

   public SignatureElementCreateCallback(ImagePagePresenterImpl presenter, String tempId, UserObject assignee, List signerIds, String defaultSigneeId, List signeeIds, Interactor.Callback callback) {
      super();
      this.presenter = presenter;
      this.tempId = tempId;
      this.assignee = assignee;
      this.signerIds = signerIds;
      this.defaultSigneeId = defaultSigneeId;
      this.signeeIds = signeeIds;
      this.callback = callback;
   }

   public final void onCompleted(Object result) {
      Object signeeId;
      Object[] args = new Object[1];
      args[0] = result;
      Log.i("ImagePagePresenter", "createSignatureElement() - onCompleted called with: response = {}", args);
      if(this.presenter.view != null) {
         this.presenter.view.idMap(this.tempId, ((BinderPageElement)result).getId());
      }

      String elementId = ((BinderPageElement)result).getId();
      BinderSignatureElement signatureElement = ((BinderPageElement)result).toSignatureElement();
      // Stage 1 acts only when no signee is recorded for the new element's id. Any stage other
      // than 1 or 4 does nothing beyond the id mapping.
      if(AnnotationDataMgr.getInstance().getSignStage() == 1 && AnnotationDataMgr.getInstance().getSignee(elementId) == null) {
         if(!TextUtils.isEmpty(this.assignee.getId())) {
            // AssignSignatureCallback receives this callback, the element id and the signature
            // element converted above.
            this.presenter.interactor.assignSignatureElementTo(((BinderPageElement)result), this.assignee, new AssignSignatureCallback(this, elementId, signatureElement));
         } else {
            // An empty assignee id ends stage 1 with only a log entry, and the outer callback is
            // not called.
            Log.e("ImagePagePresenter", "Assignee should not be null");
         }
      } else if(AnnotationDataMgr.getInstance().getSignStage() == 4) {
         String signerId = null;
         // A null or empty list gives a null id; for example, signerIds ["u1","u2"] yields "u1".
         if(this.signerIds != null && this.signerIds.size() > 0) {
            signerId = (String)this.signerIds.get(0);
         }

         if(this.signeeIds != null && this.signeeIds.size() > 0) {
            signeeId = this.signeeIds.get(0);
         }

         else {
            signeeId = null;
         }

         // The element is converted again, and the local-signed flag set next applies to this new
         // object.
         signatureElement = ((BinderPageElement)result).toSignatureElement();
         // The local-signed state is looked up by tempId, the id the element had before the server
         // assigned one.
         signatureElement.setLocalSigned(AnnotationDataMgr.getInstance().isLocalSignStatus(this.tempId));
         // This branch passes the signature element, while stage 1 passes the page element.
         this.presenter.interactor.assignSignatureElementTo(signatureElement, this.assignee, new SignElementOfflineCallback(this, signatureElement, signerId, ((String)signeeId), elementId));
      }
   }

   public final void onError(int errorCode, String message) {
      Log.e("ImagePagePresenter", "createSignatureElement() - onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
      // handleError receives the outer callback, which may be null.
      this.presenter.handleError(message, errorCode, this.callback);
   }
}

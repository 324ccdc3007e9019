/*
 * Ignores a successful to-do deletion and logs only the error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteTodoCallback implements Interactor.Callback<Void> {

   @Override
   public void onCompleted(Void aVoid) {

   }

   @Override
   public void onError(int errCode, String errMsg) {
      Log.e("vj", "deletePureTodo errorCode = {}, message = {}", errCode, errMsg);
   }
}

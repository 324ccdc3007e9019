/*
 * Callback that discards both success and error, used when a result needs no handling.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class IgnoreResultCallback implements Interactor.Callback<Void> {

   @Override
   public void onCompleted(Void result) {

   }

   @Override
   public void onError(int errCode, String errMsg) {

   }
}

/*
 * Interactor callback that casts its result to Void and discards it, and ignores errors.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class NoOpCallback implements Interactor.Callback {
	@Override
	public void onCompleted(Object arg) {
		Void v = (Void) arg;
	}

	@Override
	public void onError(int errCode, String errMsg) {
	}
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Completion and failure of `setLocalMode` are only logged; nothing else reacts.
 */
public final class SetLocalModeCallback implements Interactor.Callback {
	@Override
	public void onCompleted(Object arg) {
		Void v = (Void) arg;
		Log.i("il0", "setLocalMode(), completed!");
	}

	@Override
	public void onError(int code, String message) {
		Log.i("il0", "setLocalMode(), errorCode={}, message={}", code, message);
	}
}

/*
 * Stores the subscribed signature file list on the chat presenter, then has the presenter refresh
 * its pending documents.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SignatureFilesCallback2 implements Interactor.Callback {
	public final ChatPresenterImpl presenter;

	public SignatureFilesCallback2(ChatPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCompleted(Object arg) {
		List res = (List) arg;
		// A null result is logged as size 0, but it is still stored as null before the refresh.
		Log.i("vj", "subscribeSignatureFiles onCompleted() called with: size = {}",
				res == null ? 0 : res.size());
		ChatPresenterImpl p = presenter;
		p.signatureFiles = res;
		p.refreshPendingDocuments();
	}

	@Override
	public void onError(int code, String message) {
		Log.e("vj", "subscribeSignatureFiles() - onError() called with: errorCode = {}, message = {}", code, message);
	}
}

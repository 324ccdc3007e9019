/*
 * Meeting-session callback for the participant presenter. It hides the view's progress indicator
 * on both success and failure, and ignores both the result and the error details.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class SessionCallback implements ApiCallback<Void> {

	public final ParticipantPresenterImpl presenter;

	public SessionCallback(ParticipantPresenterImpl presenter) {
		super();
		this.presenter = presenter;
	}

	@Override 
	public final void onCompleted(Void result) {
		MvpView view = presenter.view;
		if (view != null)
			view.hideProgress();
	}

	@Override 
	public final void onFailed(SessionError error) {
		MvpView view = presenter.view;
		if (view != null)
			view.hideProgress();
	}

}

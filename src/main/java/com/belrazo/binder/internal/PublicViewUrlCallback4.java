/*
 * Handles the reply to a public view URL request for one binder file on behalf of the files
 * presenter. Failure is always logged, and only when a view is attached are progress hidden and
 * the failure or the URL forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback4 implements OnRequestPublicViewUrlCallback {
	public final BinderFile file;
	public final BinderFilesPresenter presenter;

	public PublicViewUrlCallback4(BinderFilesPresenter presenter, BinderFile file) {
		this.presenter = presenter;
		this.file = file;
	}
	
	@Override
	public void onRequestPublicViewUrlFailed(int code, String error) {
		Log.e("ju", "requestPublicViewUrl(), code={}, message={}", code, error);
		// A reply after the view has gone away changes nothing beyond the log line.
		if (presenter.view != null) {
			presenter.view.hideProgress();
			presenter.view.onFileFolderRequestPublicViewUrlFailed(file, code, error);
		}
	}

	@Override
	public void onRequestPublicViewUrlSuccess(String name, String pid, String url) {
		if (presenter.view != null) {
			presenter.view.hideProgress();
			// The three email lists are reset so that emailFolders holds only this file when the
			// view receives the URL.
			presenter.emailFiles.clear();
			presenter.emailFolders.clear();
			presenter.emailPages.clear();
			presenter.emailFolders.add(file);
			presenter.view.onFileFolderRequestPublicViewUrlSuccess(file, name, pid, url);
		}
	}
	
}

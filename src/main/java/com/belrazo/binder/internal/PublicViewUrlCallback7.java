/*
 * Receives the result of a public view URL request for a list of selected items and reports it to
 * the presenter's view. Both outcomes do nothing when the presenter's view is null. Otherwise each
 * hides progress before telling the view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.util.Log;

import java.util.List;

public final class PublicViewUrlCallback7 implements OnRequestPublicViewUrlCallback {
    public final List selectedItems;
    public final BinderFilesPresenter presenter;

    public PublicViewUrlCallback7(BinderFilesPresenter presenter, List selectedItems) {
        this.presenter = presenter;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onRequestPublicViewUrlFailed(int errorCode, String message) {
        Log.e("ju", "requestPublicViewUrl(), code={}, message={}", Integer.valueOf(errorCode), message);
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.onFileFolderRequestPublicViewUrlFailed(this.selectedItems, errorCode, message);
        }
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String publicViewUrl, String shortUrl, String extra) {
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            // On success the presenter's three email lists are reset, and then only the selected
            // items are put into emailPages before the view gets the URLs.
            this.presenter.emailFiles.clear();
            this.presenter.emailFolders.clear();
            this.presenter.emailPages.clear();
            this.presenter.emailPages.addAll(this.selectedItems);
            this.presenter.view.onFileFolderRequestPublicViewUrlSuccess(this.selectedItems, publicViewUrl, shortUrl, extra);
        }
    }
}

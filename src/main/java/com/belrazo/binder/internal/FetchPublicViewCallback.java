/*
 * Handles the result of a public view URL request for one file resource on behalf of a file
 * details presenter. Both outcomes hide progress and forward the result to the presenter's view
 * when one is present. Only success also stores the resource on the presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;

public final class FetchPublicViewCallback implements OnRequestPublicViewUrlCallback {
    public final BinderFileDetailsPresenter owner;
    public final BinderFile file;
    public final BinderResource resource;

    public FetchPublicViewCallback(BinderFileDetailsPresenter owner, BinderFile file, BinderResource resource) {
        this.owner = owner;
        this.file = file;
        this.resource = resource;
    }

    @Override
    public final void onRequestPublicViewUrlFailed(int errorCode, String message) {
        // The presence check and each call go through separate static accessors on the presenter,
        // and each result is cast to FileFlowDetailsView.
        if (BinderFileDetailsPresenter.getViewFourth(owner) != null) {
            ((FileFlowDetailsView)BinderFileDetailsPresenter.getViewFifth(owner)).hideProgress();
            ((FileFlowDetailsView)BinderFileDetailsPresenter.getViewSixth(owner)).onResourcePublicViewUrlRequestFailed(errorCode, message);
        }
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String url, String thumbnailUrl, String downloadUrl) {
        if (BinderFileDetailsPresenter.getViewFirst(owner) != null) {
            ((FileFlowDetailsView)BinderFileDetailsPresenter.getViewSecond(owner)).hideProgress();
            ((FileFlowDetailsView)BinderFileDetailsPresenter.getViewThird(owner)).onResourcePublicViewUrlRequestSuccess(file, url, thumbnailUrl, downloadUrl);
        }
        // Set whether or not a view is attached, so the presenter keeps the resource whose URL
        // request succeeded even after its view detaches.
        owner.resource = resource;
    }
}

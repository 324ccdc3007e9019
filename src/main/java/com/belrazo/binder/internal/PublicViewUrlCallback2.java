/*
 * Handles the reply to a public view-URL request made to share a chat feed. On success or failure
 * it logs the outcome, forwards it to the presenter's chat view when one is present, and then
 * hides progress.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback2 implements OnRequestPublicViewUrlCallback {
    public final BinderFeed feed;
    public final ChatPresenterImpl presenter;

    public PublicViewUrlCallback2(ChatPresenterImpl presenter, BinderFeed feed) {
        this.presenter = presenter;
        this.feed = feed;
    }

    @Override // com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback
    public final void onRequestPublicViewUrlSuccess(String viewUrl, String thumbnailUrl, String downloadUrl) {
        // All three URLs are logged at debug level before any view check.
        Log.d("vj", "fetchPublicViewUrlForShare viewUrl {} pictureUrl {} downloadUrl {}", viewUrl, thumbnailUrl, downloadUrl);
        if (ChatPresenterImpl.getShareSuccessView(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.chatViewOf(this.presenter)).onResourceRequestPublicViewUrlSuccess(this.feed, viewUrl, thumbnailUrl, downloadUrl);
        }
        // hideProgress runs outside the null check, so the indicator is cleared even when no view
        // receives the result.
        this.presenter.hideProgress();
    }

    @Override // com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback
    public final void onRequestPublicViewUrlFailed(int errorCode, String message) {
        Log.e("vj", "fetchPublicViewUrlForShare errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        if (ChatPresenterImpl.getShareFailureView(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.chatViewOf(this.presenter)).onResourceRequestPublicViewUrlFailed(errorCode, message);
        }
        // As on success, progress is hidden whether or not a view took the failure.
        this.presenter.hideProgress();
    }
}

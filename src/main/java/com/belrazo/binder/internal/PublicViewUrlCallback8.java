/*
 * Delivers the result of fetching a public view URL for sharing a feed to the chat view. Both
 * outcomes end the same way: the chat presenter's progress is hidden and the interactor is cleaned
 * up, whether the request succeeds or fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback8 implements OnRequestPublicViewUrlCallback {

    public final FeedInteractorHolder owner;

    public PublicViewUrlCallback8(FeedInteractorHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl) {
        Log.d("vj", "fetchPublicViewUrlForShare viewUrl {} pictureUrl {} downloadUrl {}", viewUrl, pictureUrl, downloadUrl);
        // The chat view lookup may return null, and the URLs are then only logged.
        if (ChatPresenterImpl.chatViewOfSuccess(owner.owner) != null) {
            ((ChatView) ChatPresenterImpl.chatViewOfSuccess(owner.owner)).onResourceRequestPublicViewUrlSuccess(owner.feed, viewUrl, pictureUrl, downloadUrl);
        }
        // This step runs even when there is no view, so the progress indicator does not stay up.
        owner.owner.hideProgress();
        // cleanup interactor
        owner.interactor.cleanup();
    }

    @Override
    public void onRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
        Log.e("vj", "fetchPublicViewUrlForShare errorCode = {}, message = {}", errorCode, errorMsg);
        if (ChatPresenterImpl.chatViewOfFailure(owner.owner) != null) {
            ((ChatView) ChatPresenterImpl.chatViewOfFailure(owner.owner)).onResourceRequestPublicViewUrlFailed(errorCode, errorMsg);
        }
        owner.owner.hideProgress();
        // cleanup interactor
        owner.interactor.cleanup();
    }
}

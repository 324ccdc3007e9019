/*
 * Passes DownloadUtils download requests from the conversation screen to its ChatPresenter. Each
 * callback checks that the fragment has a presenter, asks it for a download URL for a list of
 * pages or a single resource, and then clears the fragment's pending downloadPage.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

public final class DownloadCallbackImpl implements DownloadUtils.OnDownloadCallback {

    /**
     * The fragment whose presenter each callback looks up and whose downloadPage field it clears.
     */
    public final BinderConversationFragment fragment;

    public DownloadCallbackImpl(BinderConversationFragment binderConversationFragment) {
        this.fragment = binderConversationFragment;
    }

    @Override // com.belrazo.binder.ui.util.DownloadUtils.OnDownloadCallback
    public final void onDownloadPages(String requestId, List pages, boolean share) {
        // downloadPage is cleared whether or not the request went out, so a missing presenter
        // drops it.
        if (BinderConversationFragment.presenterForPages(this.fragment) != null) {
            ((ChatPresenter) BinderConversationFragment.chatPresenterForPages(this.fragment)).requestDownloadUrl(requestId, pages, share);
        }
        this.fragment.downloadPage = null;
    }

    @Override // com.belrazo.binder.ui.util.DownloadUtils.OnDownloadCallback
    public final void onDownloadResource(String requestId, BinderResource binderResource) {
        if (BinderConversationFragment.presenterForResource(this.fragment) != null) {
            ((ChatPresenter) BinderConversationFragment.chatPresenterForResource(this.fragment)).requestDownloadUrl(requestId, binderResource);
        }
        // As in the pages path, downloadPage is cleared after the presenter check whatever its
        // outcome.
        this.fragment.downloadPage = null;
    }
}

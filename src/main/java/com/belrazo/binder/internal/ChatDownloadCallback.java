package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

/**
 * Passes download requests from DownloadUtils on to the chat's presenter.
 */
public final class ChatDownloadCallback implements DownloadUtils.OnDownloadCallback {
    public final BinderConversationFragment chat;

    public ChatDownloadCallback(final BinderConversationFragment chat) {
        this.chat = chat;
    }

    /**
     * downloadFile is cleared whether or not a presenter was available, so the pending file is dropped
     * after every request.
     */
    public final void onDownloadPages(final String shareType, final List inclExist, final boolean immediate) {
        if (BinderConversationFragment.getPagesDownloadPresenter(this.chat) != null) {
            ChatPresenter presenter = (ChatPresenter) BinderConversationFragment.getPagesRequestPresenter(this.chat);
            presenter.requestDownloadUrl(shareType, inclExist, immediate);
        }
        this.chat.downloadFile = null;
    }

    /**
     * Same rule as for pages: the pending file is cleared even when no presenter handles the request.
     */
    public final void onDownloadResource(final String shareType, final BinderResource resource) {

        if (BinderConversationFragment.getResourceDownloadPresenter(chat) != null) {
            ChatPresenter presenter = (ChatPresenter) BinderConversationFragment.getResourceRequestPresenter(chat);
            presenter.requestDownloadUrl(shareType, resource);
        }

        this.chat.downloadFile = null;
    }
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Keeps the file and item list from the request so the success path can hand them back to the chat
 * view along with the returned strings.
 */
public final class PublicViewUrlCallback13 implements OnRequestPublicViewUrlCallback {
    public final BinderFile file;
    public final List items;
    public final ChatPresenterImpl owner;

    public PublicViewUrlCallback13(ChatPresenterImpl binderChatPresenter, BinderFile binderFile, List items) {
        this.owner = binderChatPresenter;
        this.file = binderFile;
        this.items = items;
    }

    @Override
    public final void onRequestPublicViewUrlFailed(int errorCode, String message) {
        Log.e("vj", "requestPublicViewUrl(), code={}, message={}", Integer.valueOf(errorCode), message);
        // Nothing is shown when no view is attached, so a failure after the view is gone is only
        // logged.
        if (ChatPresenterImpl.viewOfFailure(this.owner) != null) {
            ((ChatView) ChatPresenterImpl.progressViewOfFailure(this.owner)).hideProgress();
            ((ChatView) ChatPresenterImpl.chatViewOfFailure(this.owner)).onPageRequestPublicViewUrlFailed(errorCode, message);
        }
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String str, String str2, String str3) {
        // Progress is hidden before the view gets the result. The three strings are passed on in
        // the order received.
        if (ChatPresenterImpl.viewOfSuccess(this.owner) != null) {
            ((ChatView) ChatPresenterImpl.progressViewOfSuccess(this.owner)).hideProgress();
            ((ChatView) ChatPresenterImpl.chatViewOfSuccess(this.owner)).onPageRequestPublicViewUrlSuccess(this.file, this.items, str, str2, str3);
        }
    }
}

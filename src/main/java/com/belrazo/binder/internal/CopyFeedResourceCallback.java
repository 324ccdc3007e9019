/*
 * Reports the result of copying a feed resource to the chat presenter's view, and clears the
 * presenter's copiedFeed whatever the outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.util.Log;

public final class CopyFeedResourceCallback implements Interactor.Callback<Void> {
    public final ChatPresenterImpl presenter;
    public final UserBinder binder;

    public CopyFeedResourceCallback(ChatPresenterImpl chatPresenterImpl, UserBinder userBinder) {
        presenter = chatPresenterImpl;
        binder = userBinder;
    }

    @Override
    public void onCompleted(Void result) {
        // The view is null-checked through one accessor and used through another. The flag passed
        // is true when the target binder is the presenter's own binder, either the same reference
        // or equal by BinderUtil.isSameUserBinder.
        if (ChatPresenterImpl.getHostView18(presenter) != null) {
            ((ChatView) ChatPresenterImpl.getHostView19(presenter)).onCopyFeedResourceSuccess(binder,
                    binder == presenter.binder || BinderUtil.isSameUserBinder(presenter.binder, binder));
        }

        // Cleared on success and on error alike, even when no view is attached.
        presenter.copiedFeed = null;
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vj", "copyFeedResource errorCode = {}, message = {}", errorCode, message);
        if (ChatPresenterImpl.getHostView20(presenter) != null) {
            ((ChatView) ChatPresenterImpl.getHostView21(presenter)).onCopyFeedResourceFailed();
        }

        presenter.copiedFeed = null;
    }
}

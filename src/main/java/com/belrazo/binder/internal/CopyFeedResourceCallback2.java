/*
 * Receives the result of copying a feed resource for a chat presenter and reports success or
 * failure to the presenter's host view when one exists. Both paths clear the presenter's
 * copiedFiles afterward, whether or not a view was told.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.util.Log;

public final class CopyFeedResourceCallback2 implements Interactor.Callback {
    public final ChatPresenterImpl presenter;
    /**
     * The target binder, which is handed back to the view on success.
     */
    public final UserBinder binder;

    public CopyFeedResourceCallback2(ChatPresenterImpl chatPresenterImpl, UserBinder userBinder) {
        this.presenter = chatPresenterImpl;
        this.binder = userBinder;
    }

    @Override
    public final void onCompleted(Object result) {
        if (ChatPresenterImpl.getHostView22(this.presenter) != null) {
            ChatView hostView23 = (ChatView) ChatPresenterImpl.getHostView23(this.presenter);
            UserBinder userBinder = this.presenter.binder;
            // The flag tells the view whether the target is the chat's own binder. It is true for
            // the same reference, or when BinderUtil judges the two to be the same binder.
            hostView23.onCopyFeedResourceSuccess(this.binder, this.binder == userBinder || BinderUtil.isSameUserBinder(userBinder, this.binder));
        }
        this.presenter.copiedFiles = null;
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "copyFeedResource errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        if (ChatPresenterImpl.getHostView24(this.presenter) != null) {
            ((ChatView) ChatPresenterImpl.getHostView25(this.presenter)).onCopyFeedResourceFailed();
        }
        this.presenter.copiedFiles = null;
    }
}

/*
 * Receives the outcome of copying pages into a binder. On success it tells the chat view whether
 * the target is the presenter's own binder. On failure it tells the view the copy failed. In both
 * cases it clears the presenter's copiedPages. View calls go through the presenter's static
 * accessors and are skipped when no view is returned.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.util.Log;

public final class CopyFeedCallback implements Interactor.Callback {

    public final ChatPresenterImpl presenter;
    public final UserBinder binder;

    public CopyFeedCallback(ChatPresenterImpl presenter, UserBinder binder) {

        this.presenter = presenter;
        this.binder = binder;
    }

    @Override
    public final void onCompleted(Object object) {
        if (ChatPresenterImpl.viewBeforeCopySuccess(presenter) != null) {
            ChatView view = (ChatView) ChatPresenterImpl.viewForCopySuccess(presenter);
            // The identical object counts as the same binder without calling BinderUtil; otherwise
            // BinderUtil.isSameUserBinder decides.
            boolean isInSameBinder = (binder == presenter.binder) ?
                                     true : BinderUtil.isSameUserBinder(presenter.binder, binder);
            view.onCopyFeedResourceSuccess(binder, isInSameBinder);
        }

        // Cleared after both outcomes, so a finished copy leaves no pending pages behind.
        presenter.copiedPages = null;
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "copyPages errorCode = {}, message = {}", errorCode, message);
        if (ChatPresenterImpl.viewBeforeCopyFailure(presenter) != null) {
            ((ChatView) ChatPresenterImpl.viewForCopyFailure(presenter)).onCopyFeedResourceFailed();
        }

        presenter.copiedPages = null;
    }
}

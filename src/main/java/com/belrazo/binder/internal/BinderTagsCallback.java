/*
 * Stores the tags map from an interactor result into the presenter's featureFlags and calls
 * notifyOwnerCapUpdated on the presenter's view. It passes false only when a Show_Todo flag is
 * present and is not "1"; every other outcome, including errors, passes true.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;

import java.util.Map;

public final class BinderTagsCallback implements Interactor.Callback {
    public final BinderPresenterImpl binderPresenter;

    public BinderTagsCallback(BinderPresenterImpl binderPresenter) {
        this.binderPresenter = binderPresenter;
    }

    @Override
    public void onCompleted(Object object) {
        // featureFlags is replaced only when the result carries a "tags" entry; otherwise the
        // earlier flags stay.
        Map tagMap = (Map) object;
        if (tagMap.containsKey("tags")) {
            this.binderPresenter.featureFlags = (Map) tagMap.get("tags");
            // For example, Show_Todo "0" passes false, while "1", a missing key or a missing tags
            // entry passes true. Each view call is skipped when the presenter has no view.
            if (this.binderPresenter.featureFlags.containsKey("Show_Todo") && !((String) this.binderPresenter.featureFlags.get("Show_Todo")).equals("1")
                    && BinderPresenterImpl.viewBeforeHideTodo(this.binderPresenter) != null) {
                ((BinderView) BinderPresenterImpl.viewToHideTodo(this.binderPresenter)).notifyOwnerCapUpdated(false);
                return;
            }
        }

        if (BinderPresenterImpl.viewBeforeShowTodo(this.binderPresenter) != null) {
            ((BinderView) BinderPresenterImpl.viewToShowTodo(this.binderPresenter)).notifyOwnerCapUpdated(true);
        }

    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (BinderPresenterImpl.viewBeforeErrorFallback(this.binderPresenter) != null) {
            ((BinderView) BinderPresenterImpl.viewForErrorFallback(this.binderPresenter)).notifyOwnerCapUpdated(true);
        }

    }

}

/*
 * Passes the result of a shared-binders request to the presenter's profile view: the list on
 * success and null on error, so the view must accept null. Both paths do nothing when the
 * presenter has no view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.profile.MemberProfileView;
import com.belrazo.util.Log;

import java.util.List;

public final class SharedBindersCallback implements Interactor.Callback {
    public final UserPresenter presenter;

    public SharedBindersCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        List binders = (List) result;
        Log.i("jc0", "onCompleted()");
        MemberProfileView view = this.presenter.view;
        if(view != null) {
            (view).showSharedBinders(binders);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.w("jc0", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        MemberProfileView view = this.presenter.view;
        if(view != null) {
            (view).showSharedBinders(null);
        }
    }
}

/*
 * Callback for renaming a signature file. On success it refreshes the pager title if the presenter
 * has a pager view; on error it only logs the code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.util.Log;

public final class RenameSignatureCallback implements Interactor.Callback<Void> {
    public final BinderPagerPresenter presenter;

    public RenameSignatureCallback(BinderPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void data) {
        Log.i("il0", "rename(), success!");
        PagerView pagerView = this.presenter.pagerView;
        // With no pager view there is no title to refresh, so success only logs.
        if (pagerView != null) {
            pagerView.refreshTitle();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("il0", "rename(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}

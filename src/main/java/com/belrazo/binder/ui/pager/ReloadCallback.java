/*
 * Applies the result of a presenter reload to its view: hides the progress indicator, shows the
 * entity list and jumps to the entity the presenter marks as opened.
 */
package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class ReloadCallback implements Interactor.Callback {

    public final CorePagerPresenterImpl presenter;

    public ReloadCallback(CorePagerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onCompleted(Object object) {
        List<EntityBase> list = (List<EntityBase>) object;
        // Successful results are dropped when autoReload is off, while onError below still hides
        // progress.
        if (presenter.autoReload) {
            Log.i("CorePagerPresenterImpl", "reload - onCompleted called with: response = {}", list);
            if (presenter.mView != null) {
                presenter.mView.hideProgress();
                presenter.mView.setListItems(list);
                // An opened file is replaced by its first page, and the presenter keeps that page
                // afterwards. If the file has no first page, the view jumps to the file itself.
                if (presenter.mOpenedPage instanceof BinderFile) {
                    BinderPage binderPage = ((BinderFile) presenter.mOpenedPage).getFirstPage();
                    if (binderPage != null) {
                        presenter.mOpenedPage = binderPage;
                    }
                }
                if (presenter.mOpenedPage != null) {
                    presenter.mView.jumpTo(presenter.mOpenedPage);
                }
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("CorePagerPresenterImpl", "reload - onError called with: errorCode = {}, message = {}", errorCode, message);
        if (presenter.mView != null) {
            presenter.mView.hideProgress();
        }
    }

}

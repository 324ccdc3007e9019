/*
 * Turns a list of binder references into one flat list of pages for a wrapped callback, then
 * subscribes the presenter's interactor to the folder those pages live in. References whose
 * original file was deleted are skipped. The folder is taken from the first collected item only.
 */
package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageViewInteractorImpl;

import java.util.ArrayList;
import java.util.List;

public final class ReferencePagesCallback implements Interactor.Callback {
    public final Interactor.Callback callback;
    public final CorePagerPresenterImpl presenter;
    public ReferencePagesCallback(CorePagerPresenterImpl presenter, Interactor.Callback callback){
        this.presenter = presenter;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onCompleted(Object object) {
        List<BinderReference> list = (List<BinderReference>) object;
        List<EntityBase> items = new ArrayList<>();
        // A null result still delivers an empty list to the wrapped callback.
        if (list != null) {
            for (BinderReference reference : list) {
                if (reference.isOriginalFileDeleted()) {
                    continue;
                }
                List<EntityBase> pages = CorePagerPresenterImpl.collectPages(reference);
                items.addAll(pages);
            }
        }
        // The wrapped callback receives the items before the subscription starts.
        if (callback != null) {
            callback.onCompleted(items);
        }
        if (!items.isEmpty()) {
            EntityBase entity = items.get(0);
            BinderFolder binderFolder = null;
            // A file yields its parent folder and a page yields its file's parent. Any other type,
            // or a page without a file, yields no folder and no subscription.
            if (entity instanceof BinderFile) {
                binderFolder = ((BinderFile) entity).getParent();
            } else if (entity instanceof BinderPage) {
                BinderFile file = ((BinderPage) entity).getFile();
                binderFolder = file != null ? file.getParent() : null;
            }

            if (binderFolder != null) {
                // The interactor is created lazily and initialised with the presenter's binder
                // before the first subscribePages call.
                if (presenter.mInteractor == null) {
                    presenter.mInteractor = new PageViewInteractorImpl();
                    presenter.mInteractor.init(presenter.mBinder, presenter);
                }
                presenter.mInteractor.subscribePages(binderFolder, null);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}

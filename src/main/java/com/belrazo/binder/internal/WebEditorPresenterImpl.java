/*
 * Presenter for the web note editor. initialize turns a UserBinder argument into a BinderObject
 * carrying the binder id, and a file import interactor bound to it. createWebFile forwards to that
 * interactor. initialize must run with a non-null binder before createWebFile, or
 * fileImportInteractor is null and the call throws NullPointerException.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.webnote.WEditorPresenter;
import com.belrazo.binder.ui.webnote.WEditorView;

public final class WebEditorPresenterImpl extends MvpPresenterBase<MvpView, Object> implements WEditorPresenter {
    public static final int DEFAULT_FLAGS = 0;
    public BinderObject binderObject;
    public FileImportInteractorImpl fileImportInteractor;

    @Override
    public final void onViewCreate(MvpView view) {
        // The view must be a WEditorView; any other view makes this cast throw ClassCastException.
        super.onViewCreate((WEditorView) view);
    }

    @Override
    public final void initialize(Object arguments) {
        UserBinder binder = (UserBinder) arguments;
        // A null argument returns early and leaves both fields null.
        if (binder == null) {
            return;
        }
        binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());

        fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);
    }

    public final void createWebFile(BinderFolder folder, String title, String text, int w, int h, String jsId) {
        // Passes a fixed false flag and a new BinderFileCallback on each call.
        fileImportInteractor.createWebFile(folder, title, text, w, h, jsId, false, new BinderFileCallback());
    }
}

package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class TodoCreateCallback implements Interactor.Callback<BinderTodo> {
    public final BinderPagerPresenter presenter;
    public final BinderFile file;

    public TodoCreateCallback(BinderPagerPresenter presenter, BinderFile file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public final void onCompleted(BinderTodo todo) {
        if (todo != null) {
            TodoProfileInteractorImpl todoImpl = new TodoProfileInteractorImpl();
            todoImpl.init(todo, null);
            ArrayList<EntityBase> refs = new ArrayList<>();
            refs.add(this.file);
            todoImpl.createReferences(refs, new TodoAttachmentCallback(todoImpl));
        }
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.onBinderTodoRequestSuccess();
        }
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        // The error is logged before the view is told, so it is recorded even when no view is
        // attached.
        Log.e("il0", "createTodo(), errorCode={}, message={}", Integer.valueOf(errCode), errMsg);
        PagerView pagerView = this.presenter.pagerView;
        if (pagerView != null) {
            pagerView.onBinderTodoRequestFailed(errCode, errMsg);
        }
    }
}

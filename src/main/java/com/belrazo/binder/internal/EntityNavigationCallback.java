package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

public final class EntityNavigationCallback implements Interactor.Callback<EntityBase> {
    public final BinderPresenterImpl fragment;

    public EntityNavigationCallback(BinderPresenterImpl binderViewFragment) {
        this.fragment = binderViewFragment;
    }

    @Override
    public final void onCompleted(EntityBase entityBase) {
        // The view is checked first, so a result that arrives after the view is released is
        // dropped before any cast.
        if (BinderPresenterImpl.accessView(this.fragment) != null) {
            // The branches are tested in order and the first match wins; an entity of any other
            // type is ignored.
            if (entityBase instanceof BinderFeed) {
                BinderFeed binderFeed = (BinderFeed) entityBase;
                ((BinderView) BinderPresenterImpl.accessViewForFeed(this.fragment)).scrollToFeed(binderFeed);
            } else if (entityBase instanceof BinderFlow) {
                ((BinderView) BinderPresenterImpl.accessViewForFlow(this.fragment)).showDetailFlow((BinderFlow) entityBase);
            } else if (entityBase instanceof AbsTodo) {
                ((BinderView) BinderPresenterImpl.accessViewForTodo(this.fragment)).showTodoDetail((AbsTodo) entityBase);
            } else if (entityBase instanceof BinderPage) {
                ((BinderView) BinderPresenterImpl.accessViewForPage(this.fragment)).showBinderPage((BinderPage) entityBase);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("na", "fetchEntityBySequence onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}

package com.belrazo.binder.ui.todo.detail;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoDetailView extends MvpView {

    void hideTodoDetails();

    void onViewClosed();

    void showActivities(BinderFeed lastFeed, int feedsCount);

    void showBinderSelectView();

    void showCopySuccessMessage();

    void showDeleteConfirmDialog();

    void showMoveSuccessMessage();

    void showReferences(List<BinderReference> references);

    void showTodoDetails(BinderTodo todo);
}

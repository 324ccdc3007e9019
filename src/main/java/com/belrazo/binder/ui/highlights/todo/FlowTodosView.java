package com.belrazo.binder.ui.highlights.todo;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FlowTodosView extends MvpView {

    void hideRefreshIndicator();

    void showFeedDeletedAlert();

    void openBinder(UserBinder binder, BinderFeed feed);

    void openTodoDetail(BinderTodo binderTodo);

    void setListData(List list);
}

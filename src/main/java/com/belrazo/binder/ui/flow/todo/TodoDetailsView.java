package com.belrazo.binder.ui.flow.todo;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoDetailsView extends MvpView {

    void closeView();

    void onBinderDataReady(BinderTodo todo);

    void selectTargetBinder(boolean needThreads);

    void setListData(List<BinderFeed> p0);

    void setReminderDate(long expLong);

    void showCopySuccessMessage();

    void showMoveSuccessMessage();

    void updateHeaderView();

    void updateUI();
}

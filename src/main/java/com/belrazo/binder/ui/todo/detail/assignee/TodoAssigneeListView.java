package com.belrazo.binder.ui.todo.detail.assignee;

import com.belrazo.binder.ui.base.MvpView;

public interface TodoAssigneeListView extends MvpView {
}

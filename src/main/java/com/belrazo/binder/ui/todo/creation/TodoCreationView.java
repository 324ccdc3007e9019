package com.belrazo.binder.ui.todo.creation;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoCreationView extends MvpView {

    void reloadBinderMembers(List userList);

    void reloadBots(List botList);

    void updateViews();

    void updateViewsAfterRoleChange();
}

package com.belrazo.binder.ui.search.binder;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ResultView extends MvpView {
    void onBinderSearchRequestFailed(int errorCode, String message, BinderObject binderObject, String keyword);

    void onBinderSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages, List<BinderFile> files, List<BinderTodo> todos, List<BinderTransaction> transactions, BinderObject binderObject, String keyword, boolean reset);
}

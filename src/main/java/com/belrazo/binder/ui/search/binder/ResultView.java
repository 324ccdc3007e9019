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
    void onBinderSearchRequestFailed(int i, String str, BinderObject binderObject, String str2);

    void onBinderSearchRequestSuccess(List<BinderFeed> list, List<BinderPage> list2, List<BinderFile> list3, List<BinderTodo> list4, List<BinderTransaction> list5, BinderObject binderObject, String str, boolean z);
}

package com.belrazo.binder.ui.flow;

import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface ExistChecklistPresenter extends MvpPresenter<MvpView, Object> {

    void onTemplateSelect(ChecklistTemplate template);
}

package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface SignStatusPresenter extends MvpPresenter<MvpView, Object> {

    void setBinderObject(BinderObject binderObject);
}

package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ReadReceiptsView extends MvpView {

    void setReadStatus(List<BinderInteractor.ReadStatus> statuses);

    void onUserEnterBinder(BinderInteractor.ReadStatus status);
}

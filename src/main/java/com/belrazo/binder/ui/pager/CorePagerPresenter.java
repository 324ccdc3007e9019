package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;
import java.util.List;

public interface CorePagerPresenter extends MvpPresenter<CorePagerView, CorePagerVO> {

    void disableAutoReload();

    void reload(Interactor.Callback<List<EntityBase>> callback);
}

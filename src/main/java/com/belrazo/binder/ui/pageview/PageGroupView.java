package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface PageGroupView extends MvpView {

    void setListItems(List<BinderPage> p0);
}

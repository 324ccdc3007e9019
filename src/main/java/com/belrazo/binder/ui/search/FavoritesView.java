package com.belrazo.binder.ui.search;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FavoritesView extends MvpView {

    void close();

    void openBinder(BinderFeed feed);

    void setListItems(List list);
}

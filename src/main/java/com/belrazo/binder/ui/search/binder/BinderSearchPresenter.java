/*
 * Presenter for searching a binder object, either by query alone or with a time window and a
 * search type.
 */
package com.belrazo.binder.ui.search.binder;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface BinderSearchPresenter extends MvpPresenter<BinderSearchView, BinderObject> {
    void search(String query);

    void search(String query, long beforeTime, long afterTime, int searchType);
}

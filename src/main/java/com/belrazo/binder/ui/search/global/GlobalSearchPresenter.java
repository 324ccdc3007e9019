/*
 * Presenter for global search by keyword, with an optional time range and scope.
 */
package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface GlobalSearchPresenter extends MvpPresenter<GlobalSearchView, Void> {
    void search(String keyword);

    void search(String keyword, long fromTime, long toTime, int searchScope);
}

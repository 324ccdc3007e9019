package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Search across all content; the results go to GlobalSearchView.
 */
public interface GlobalSearchPresenter extends MvpPresenter<GlobalSearchView, Void> {
    void search(String str);

    void search(String str, long j, long j2, int i);
}

/*
 * Presenter that holds a binder file and fills an attached page group view with that file's pages.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.pageview.PageGroupPresenter;
import com.belrazo.binder.ui.pageview.PageGroupView;

import java.util.List;

public final class PageGroupPresenterImpl implements PageGroupPresenter {

    public BinderFile file;
    public PageGroupView view;

    @Override
    public void cleanup() {
    }

    @Override
    public void initialize(BinderFile file) {
        this.file = file;
    }

    @Override
    public void onViewCreate(PageGroupView view) {
        this.view = view;
        // Pages are pushed only here, so initialize must run before onViewCreate; a file set later
        // never reaches an already attached view.
        if (file != null) {
            List<BinderPage> pages = file.getPages();
            view.setListItems(pages);
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }
}

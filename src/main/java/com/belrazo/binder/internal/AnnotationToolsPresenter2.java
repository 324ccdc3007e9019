/*
 * Presenter for the annotation tools list, backed by an AnnotationToolsInteractor. initialize must
 * run before onViewCreate, because onViewCreate loads items from the store that initialize
 * creates. The view reference is held only between onViewCreate and onViewDestroy.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsPresenter;
import com.belrazo.binder.ui.pageview.annotation.tools.ToolsView;

import java.util.List;

public final class AnnotationToolsPresenter2 implements ToolsPresenter {

    public ToolsView view;
    public AnnotationToolsInteractor store;

    @Override
    public void initialize(Context args) {
        Context context = args;
        store = new AnnotationToolsInteractor();
        store.context = context;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void onViewCreate(ToolsView mvpView) {
        this.view = mvpView;

        List itemList = store.load();
        this.view.setListItems(itemList);
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    /**
     * Saves the tools list.
     */
    @Override
    public void save(List items) {
        // A null store means initialize has not run yet, so the save is dropped instead of
        // failing.
        if(store != null){
            store.save(items);
        }
    }
}

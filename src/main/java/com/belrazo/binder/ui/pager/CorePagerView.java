/*
 * Calls the presenter makes on the pager screen: progress, jumping, list replacement and change
 * notifications, where attachment and activity events pass a null list. OnCorePagerListener is a
 * separate set of pager-level events.
 */
package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public interface CorePagerView {

    void hideProgress();

    void jumpTo(EntityBase page);

    <T> void notifyItemsCreated(List<T> items);

    <T> void notifyItemsDeleted(List<T> items);

    void notifyItemsOrderUpdated();

    <T> void notifyItemsUpdated(List<T> items);

    void setListItems(List<EntityBase> allPages);

    void showProgress();

    public interface OnCorePagerListener {

        void notifyFileUpdated(BinderFile binderFile);

        void notifyPagerEmpty();

        void notifyPageSelected(int pagePositon);

        boolean showFileDeleteDialog();
    }
}

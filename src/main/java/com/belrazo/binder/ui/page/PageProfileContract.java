package com.belrazo.binder.ui.page;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * Contract for a page shown as a flow attachment: the view is told when the flow's activities
 * change.
 */
public interface PageProfileContract {
    interface View extends MvpView {
        void notifyActivitiesCreated(List<BinderFeed> activities);

        void notifyActivitiesUpdated(List<BinderFeed> activities);

        void notifyActivitiesDeleted(List<BinderFeed> activities);
    }

    interface Presenter extends MvpPresenter<View, EntityBase> {
    }
}

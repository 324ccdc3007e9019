/*
 * Declares an interactor tied to one org id. init also takes a callback that reports created,
 * updated and deleted group binders and last-feed changes. subscribe takes a list callback, and
 * cleanup takes no arguments.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.GroupBinder;

import java.util.List;

public interface GroupBindersInteractor extends Interactor {

    void init(String orgId, OnGroupBinderCallback callback);

    void cleanup();

    void subscribe(Interactor.Callback<List<GroupBinder>> callback);

    interface OnGroupBinderCallback {
        void onGroupBindersCreated(List<GroupBinder> binders);

        void onGroupBindersUpdated(List<GroupBinder> binders);

        void onGroupBindersDeleted(List<GroupBinder> binders);

        void onLastFeedUpdated(GroupBinder binder);
    }
}

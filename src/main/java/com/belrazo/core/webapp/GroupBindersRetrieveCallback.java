/*
 * Handles the result of a full group binder fetch for a SortedSubscriptionAppManager. On success
 * it replaces the manager's app list and announces every app as added; on error it only resets the
 * init state and logs.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class GroupBindersRetrieveCallback implements Interactor.Callback<List<GroupBinder>> {
    public final SortedSubscriptionAppManager manager;

    public GroupBindersRetrieveCallback(final SortedSubscriptionAppManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted(final List<GroupBinder> result) {
        Log.d("SubscriptionAppManager", "retrieve GroupBinders, " + result);
        // Clearing first makes a repeated fetch replace the list rather than add to it.
        manager.apps.clear();
        final List<SubscriptionApp> apps = manager.toSubscriptionApps(result);
        manager.apps.addAll(apps);
        // initState becomes 2 only after the list is filled, and before observers are told.
        manager.initState.set(2);
        for (final SubscriptionAppManager.SubscriptionAppObserver observer : manager.observers) {
            observer.onSubscriptionAppAdded(apps);
        }
    }

    @Override
    public void onError(final int errorCode, final String errorMessage) {
        manager.initState.set(0);
        Log.w("SubscriptionAppManager", "Failed to retrieve GroupBinders, code={}, message={}", errorCode, errorMessage);
    }
}

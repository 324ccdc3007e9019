/*
 * Keeps a SortedSubscriptionAppManager's app list in step with group binder changes. Each event
 * converts the binders through the manager's toSubscriptionApps, applies the change to
 * manager.apps where there is one, and then tells every registered observer. Creation appends and
 * deletion removes matching entries, while update and last-feed events leave the list untouched.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.binder.model.interactor.GroupBindersInteractor;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

public final class GroupBindersCallback implements GroupBindersInteractor.OnGroupBinderCallback {
    public final SortedSubscriptionAppManager manager;

    public GroupBindersCallback(final SortedSubscriptionAppManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGroupBindersCreated(final List<GroupBinder> binders) {
        Log.d("SubscriptionAppManager", "onGroupBindersCreated, " + binders);
        final List<SubscriptionApp> apps = manager.toSubscriptionApps(binders);
        // The list is changed before any observer runs, so observers already see the new apps in
        // manager.apps.
        manager.apps.addAll(apps);
        for (final SubscriptionAppManager.SubscriptionAppObserver observer : manager.observers) {
            observer.onSubscriptionAppAdded(apps);
        }
    }

    @Override
    public void onGroupBindersDeleted(final List<GroupBinder> binders) {
        Log.d("SubscriptionAppManager", "onGroupBindersDeleted, " + binders);
        final List<SubscriptionApp> apps = manager.toSubscriptionApps(binders);
        // Entries are removed through the iterator while the list is walked. Matching relies on
        // SubscriptionApp.equals, and each entry is checked against the deleted apps until the
        // first match.
        final Iterator<SubscriptionApp> iterator = manager.apps.iterator();
        while (iterator.hasNext()) {
            final SubscriptionApp app = iterator.next();
            for (final SubscriptionApp dapp : apps) {
                if (app.equals(dapp)) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Observers get the whole converted list, including apps that were never found in
        // manager.apps.
        for (final SubscriptionAppManager.SubscriptionAppObserver observer : manager.observers) {
            observer.onSubscriptionAppRemoved(apps);
        }
    }

    @Override
    public void onGroupBindersUpdated(final List<GroupBinder> binders) {
        Log.d("SubscriptionAppManager", "onGroupBindersUpdated, " + binders);
        final List<SubscriptionApp> apps = manager.toSubscriptionApps(binders);
        for (final SubscriptionAppManager.SubscriptionAppObserver observer : manager.observers) {
            observer.onSubscriptionAppUpdated(apps);
        }
    }

    @Override
    public void onLastFeedUpdated(final GroupBinder binder) {
        Log.d("SubscriptionAppManager", "onLastFeedUpdated, " + binder);
    }
}

/*
 * Holds the set of subscription apps for the current user and starts loading the organization's
 * group binders when subscriptions are enabled. The constructor creates two callbacks bound to
 * this object, then initializes the binders interactor with the user's org id and subscribes
 * through it. Objects in observers are told of added, removed and updated apps through
 * SubscriptionAppObserver. Each query checks isEnabled first and returns an empty list or false
 * when the user has no subscription.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.binder.model.interactor.GroupBindersInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SubscriptionAppManager extends WebAppManager {
    public final GroupBindersInteractor bindersInteractor;

    /**
     * Supplied by the caller and cleared in the constructor; its order and duplicate rules come
     * from the set's own comparator.
     */
    public final TreeSet<SubscriptionApp> apps;

    /**
     * Keeps the init and subscribe pair from running again; it starts at NONE and becomes DOING
     * once both calls have been made.
     */
    public final AtomicInteger initState = new AtomicInteger(INIT_STATE_NONE);
    private static final int INIT_STATE_NONE = 0;
    private static final int INIT_STATE_DOING = 1;

    @SuppressWarnings("CollectionDeclaredAsConcreteClass")
    public final CopyOnWriteArrayList<SubscriptionAppObserver> observers = new CopyOnWriteArrayList<>();

    public interface SubscriptionAppObserver {
        void onSubscriptionAppAdded(List<SubscriptionApp> list);
        void onSubscriptionAppRemoved(List<SubscriptionApp> list);
        void onSubscriptionAppUpdated(List<SubscriptionApp> list);
    }

    public SubscriptionAppManager(MyProfileInteractor interactor, GroupBindersInteractor bindersInteractor, TreeSet<SubscriptionApp> apps) {
        super(interactor);
        // Because of this cast the constructor succeeds only for a SortedSubscriptionAppManager;
        // for any other runtime type it throws ClassCastException.
        SortedSubscriptionAppManager manager = (SortedSubscriptionAppManager) this;
        GroupBindersCallback bindersCallback = new GroupBindersCallback(manager);
        GroupBindersRetrieveCallback retrieveCallback = new GroupBindersRetrieveCallback(manager);
        this.bindersInteractor = bindersInteractor;
        this.apps = apps;
        apps.clear();
        // When subscriptions are disabled the set stays empty and no binder requests are made.
        if (!isEnabled()) return;
        if (initState.get() == INIT_STATE_NONE) {
            this.bindersInteractor.init(
                    interactor.getOrgId(),
                    bindersCallback);
            this.bindersInteractor.subscribe(
                    retrieveCallback);
            // The state changes only after both calls have returned.
            initState.compareAndSet(INIT_STATE_NONE, INIT_STATE_DOING);
        }
    }

    public final ArrayList<SubscriptionApp> toSubscriptionApps(List<GroupBinder> groupBinders) {
        // Each binder is wrapped in a new SubscriptionApp with no de-duplication; an empty input
        // gives an empty list.
        final ArrayList<SubscriptionApp> list = new ArrayList<>(groupBinders.size());
        for (GroupBinder binder : groupBinders) {
            list.add(new SubscriptionApp(binder, interactor));
        }
        return list;
    }

    public List<SubscriptionApp> getSubscriptionApps() {
        if (!isEnabled()) return new ArrayList<>(0);
        // Returns a copy in the set's order, so callers cannot change the set through it.
        return new ArrayList<>(apps);
    }

    public boolean hasUnreadArticles() {
        if (!isEnabled()) return false;
        // Stops at the first app that has unread articles.
        for (SubscriptionApp app : apps) {
            if (app.hasUnreadArticles()) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnabled() {
        boolean enabled = interactor.getCurrentUser().hasSubscription();
        Log.d("SubscriptionAppManager", "isEnabled: " + enabled);
        return enabled;
    }
}

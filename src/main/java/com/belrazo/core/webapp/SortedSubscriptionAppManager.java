/*
 * Subscription app manager that keeps its apps in a TreeSet ordered by a shared
 * SubscriptionAppComparator and passes every add, remove or update notification from the base
 * class on to simple no-argument listeners. The constructor registers the object as an observer of
 * its own base class. cleanup removes that registration and drops all listeners. getLastTimeStamp
 * gives the time of an app's latest article, falling back to the app's updated time.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.interactor.GroupBindersInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.core.internal.SubscriptionAppComparator;
import com.belrazo.util.Log;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class SortedSubscriptionAppManager extends SubscriptionAppManager implements SubscriptionAppManager.SubscriptionAppObserver {
    /**
     * One comparator instance serves every manager; the TreeSet uses it both to order apps and to
     * decide which apps count as duplicates.
     */
    public static final SubscriptionAppComparator appComparator = new SubscriptionAppComparator();

    /**
     * Copy-on-write, so a listener can add or remove listeners while a notification loop runs;
     * each loop walks a snapshot taken when it starts.
     */
    @SuppressWarnings("CollectionDeclaredAsConcreteClass")
    public final CopyOnWriteArrayList<OnSubscriptionAppUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnSubscriptionAppUpdatedListener {
        void onSubscriptionAppUpdated();
    }

    public SortedSubscriptionAppManager(MyProfileInteractor interactor, GroupBindersInteractor bindersInteractor) {
        // The base constructor may already have started the binder init and subscribe calls before
        // this object adds itself to observers on the next line.
        super(interactor, bindersInteractor, new TreeSet<>(appComparator));
        observers.add(this);
    }

    public static long getLastTimeStamp(SubscriptionApp app) {
        final SubscriptionArticle article = app.getLastArticle();
        // Example: an app whose last feed has timestamp 500 returns 500 even if its updated time
        // is 900; with no feed it returns 900.
        return (null != article) ? article.getTimestamp() : app.getUpdatedTime();
    }

    public void addOnSubscriptionAppUpdatedListener(OnSubscriptionAppUpdatedListener listener) {
        listeners.add(listener);
    }

    public void cleanup() {
        observers.remove(this);
        listeners.clear();
    }

    public boolean hasSubscriptionApps() {
        // Goes through getSubscriptionApps, so a disabled manager reports false even while its set
        // still holds apps.
        return !getSubscriptionApps().isEmpty();
    }

    @Override
    public void onSubscriptionAppAdded(List<SubscriptionApp> list) {
        Log.d("SortedSubscriptionAppManager", "onSubscriptionAppAdded");

        // The list of changed apps is not passed on; listeners only learn that something changed
        // and must read the apps again.
        for (OnSubscriptionAppUpdatedListener listener : listeners) {
            listener.onSubscriptionAppUpdated();
        }
    }

    @Override
    public void onSubscriptionAppRemoved(List<SubscriptionApp> list) {
        Log.d("SortedSubscriptionAppManager", "onSubscriptionAppRemoved");

        for (OnSubscriptionAppUpdatedListener listener : listeners) {
            listener.onSubscriptionAppUpdated();
        }
    }

    @Override
    public void onSubscriptionAppUpdated(List<SubscriptionApp> list) {
        Log.d("SortedSubscriptionAppManager", "onSubscriptionAppUpdated");

        for (OnSubscriptionAppUpdatedListener listener : listeners) {
            listener.onSubscriptionAppUpdated();
        }
    }

    public void removeOnSubscriptionAppUpdatedListener(OnSubscriptionAppUpdatedListener listener) {
        listeners.remove(listener);
    }
}

/*
 * Returns user binders by id, using a map cache in front of an interactor. A cache miss fetches
 * the binder through a callback that fills a shared reference. The result is cached only when it
 * is non-null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.highlights.TrackingListProvider;
import com.belrazo.binder.ui.util.StringUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedTrackingListProvider implements TrackingListProvider {
    public final UserBindersInteractorImpl binderInteractor = new UserBindersInteractorImpl();
    public final HashMap binderCache = new HashMap<>();

    @Override // com.belrazo.binder.ui.highlights.TrackingListProvider
    public final UserBinder fetchUserBinder(String binderId) {
        // Null or empty ids return null without a cache lookup or fetch.
        if (StringUtils.isEmpty(binderId)) {
            return null;
        }
        UserBinder binder = (UserBinder) this.binderCache.get(binderId);
        if (binder == null) {
            // The callback stores the fetched binder in the reference
            AtomicReference reference = new AtomicReference<>();
            this.binderInteractor.fetchUserBinder(binderId, new UserBinderCallback(reference));
            // The reference is read right after the fetch call, so a binder is seen here only if
            // the callback has already set it. Otherwise null is returned and nothing is cached.
            binder = (UserBinder) reference.get();
            if (binder != null) {
                this.binderCache.put(binderId, binder);
            }
        }
        return binder;
    }

    @Override // com.belrazo.binder.ui.highlights.TrackingListProvider
    public final void invalidateCache() {
        // The next fetch of each id goes back to the interactor.
        this.binderCache.clear();
    }
}

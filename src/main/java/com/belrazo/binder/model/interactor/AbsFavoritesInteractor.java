/*
 * Base for favorites interactors that fetch and watch one entity's "favorites" list through the
 * binder SDK. init must run first to set the entity and the update callback; without an entity,
 * fetch and subscribe only log a warning. A one-shot fetch sends its reply to a
 * FavoritesResponseListener. A subscription registers a FavoritesSubscribeListener under a random
 * id and sends a long request. Subclasses supply the two abstract handlers for replies and pushed
 * updates, and cleanup empties the caches and drops any live subscription.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class AbsFavoritesInteractor implements FavoritesInteractor {
    protected MxBinderSdk mBinderSdk = SdkFactory.getBinderSdk();

    /**
     * Cache of feeds keyed by feed id, used by subclasses so repeated replies reuse the same
     * BinderFeed objects.
     */
    protected Map<String, BinderFeed> mFeeds = new HashMap<>();

    protected Map<String, String> mInnerBinderMap = new HashMap<>();

    protected EntityBase mEntity;

    protected OnFavoriteFeedCallback mOnFavoriteFeedCallback;

    /**
     * Request id of the live subscription; empty or null when none is registered.
     */
    public String subscriptionId;

    @Override
    public void cleanup() {
        if (mFeeds != null) {
            mFeeds.clear();
        }
        if (mInnerBinderMap != null) {
            mInnerBinderMap.clear();
        }
        if (!StringChecks.isEmpty(subscriptionId)) {
            mBinderSdk.unregisterSubscribeListener(subscriptionId);
            subscriptionId = null;
        }
    }

    @Override
    public <T extends EntityBase> void init(T entity, OnFavoriteFeedCallback callback) {
        mEntity = entity;
        mOnFavoriteFeedCallback = callback;
    }

    @Override
    public void retrieveFavoriteFeeds(Interactor.Callback<List<BinderFeed>> callback) {
        if (mEntity == null) {
            Log.w("AbsFavoritesInteractor", "retrieveFavoriteFeeds(), no entity!");
            return;
        }

        JsonRequest req = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        req.setObjectId(mEntity.getObjectId());
        req.addDataItem("property", "favorites");
        Log.i("AbsFavoritesInteractor", "retrieveFavoriteFeeds(), req={}", req);

        mBinderSdk.sendRequest(req,
                new FavoritesResponseListener(this, callback));
    }

    @Override
    public void subscribe(Interactor.Callback<List<BinderFeed>> callback) {
        if (mEntity == null) {
            Log.w("AbsFavoritesInteractor", "subscribe(), no entity!");
            return;
        }

        // Any earlier subscription listener is dropped first, so calling subscribe again leaves
        // one listener, not two.
        if (!StringChecks.isEmpty(subscriptionId)) {
            mBinderSdk.unregisterSubscribeListener(subscriptionId);
            subscriptionId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The listener is registered under the new id before the long request is sent, so a reply
        // that arrives at once already has a listener; the request carries the same id.
        subscriptionId = UUID.randomUUID().toString();
        mBinderSdk.registerSubscribeListener(subscriptionId,
                new FavoritesSubscribeListener(this, callback));
        req.setRequestId(subscriptionId);
        req.setObjectId(mEntity.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "favorites");
        Log.i("AbsFavoritesInteractor", "retrieveMentionFeeds(), req={}", req);

        mBinderSdk.sendLongRequest(req);
    }

    public abstract void handleFavoritesUpdate(JsonResponse jsonResponse);

    public abstract void handleFavoritesResponse(JsonResponse jsonResponse,
                                                 Interactor.Callback<List<BinderFeed>> callback);

    @Override
    public void unfavoriteFeed(BinderFeed feed, Interactor.Callback<Void> callback) {
        Log.i("AbsFavoritesInteractor", "unfavoriteFeed()");
        // Unfavoriting is delegated to a new BinderFeedsInteractorImpl with the flag set to false;
        // mFeeds is not edited here.
        BinderFeedsInteractor interactor = new BinderFeedsInteractorImpl();
        interactor.setFavorite(feed, false, callback);
    }
}

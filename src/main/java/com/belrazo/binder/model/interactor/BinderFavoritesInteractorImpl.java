/*
 * Parses favorites replies for a binder into BinderFeed objects cached by feed id. A full reply
 * turns every item under "favorites" into a feed, reusing cached ones, and passes the list to the
 * caller's callback. A pushed update applies ADD, UPDATE and DELETE operations to the cache and
 * reports each kind of change once per update to the favorite-feed callback. Both paths share
 * mFeeds, so the same feed objects are handed out across replies.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BinderFavoritesInteractorImpl extends AbsFavoritesInteractor {

    @Override
    public void handleFavoritesResponse(JsonResponse jsonResponse,
                                        Interactor.Callback<List<BinderFeed>> callback) {
        if (jsonResponse == null) {
            Log.w("BinderFavoritesInteractorImpl", "no response");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Starts empty, so a success with no data or no items still completes with an empty
            // list rather than null.
            List<BinderFeed> recentFeeds = new ArrayList<>();

            JsonResponseData data = jsonResponse.getDatas();
            if (data != null) {
                List<JsonResponseData> favorites = data.datasWithKey("favorites");
                if (favorites != null && !favorites.isEmpty()) {
                    for (JsonResponseData feedData : favorites) {
                        String mentionId = feedData.stringValueWithKey("id");

                        // Cached feeds are reused so objects already handed out stay the same; an
                        // id seen for the first time gets a new feed tied to the entity.
                        BinderFeed feed = mFeeds.get(mentionId);
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setObjectId(mEntity.getObjectId());
                            feed.setId(mentionId);
                            mFeeds.put(mentionId, feed);
                        }
                        recentFeeds.add(feed);
                    }
                }
            }

            if (callback != null)
                callback.onCompleted(recentFeeds);

        } else {
            // Failures pass the response's error code and description to the callback, and the
            // cache is left unchanged.
            if (callback != null)
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    @Override
    public void handleFavoritesUpdate(JsonResponse jsonResponse) {
        if (jsonResponse == null) {
            Log.w("BinderFavoritesInteractorImpl", "no response");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The lists are created lazily; a list that stays null is not reported.
            List<BinderFeed> added = null;
            List<BinderFeed> deleted = null;
            List<BinderFeed> updated = null;

            JsonResponseData data = jsonResponse.getDatas();
            if (data == null)
                return;

            List<JsonResponseData> favorites = data.datasWithKey("favorites");
            if (favorites != null && !favorites.isEmpty()) {

                for (JsonResponseData favoriteData : favorites) {
                    String feedId = favoriteData.stringValueWithKey("id");
                    String operation = favoriteData.stringValueWithKey("operation");

                    // Example: with b and c cached, the items ADD a, UPDATE b, DELETE c give added
                    // [a], updated [b] and deleted [c], and leave a and b in the cache.
                    if ("ADD".equals(operation)) {
                        BinderFeed feed = mFeeds.get(feedId);
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setObjectId(mEntity.getObjectId());
                            feed.setId(feedId);
                            mFeeds.put(feedId, feed);
                        }
                        if (added == null) {
                            added = new ArrayList<>();
                        }
                        added.add(feed);

                    } else if ("UPDATE".equals(operation)) {
                        BinderFeed feed = mFeeds.get(feedId);
                        // An UPDATE for an id that is not cached is dropped; it does not create a
                        // feed.
                        if (feed != null) {
                            if (updated == null) {
                                updated = new ArrayList<>();
                            }
                            updated.add(feed);
                        }
                    } else if ("DELETE".equals(operation)) {
                        // remove both drops the cache entry and returns it, so a DELETE for an
                        // unknown id reports nothing.
                        BinderFeed feed = mFeeds.remove(feedId);
                        if (feed != null) {
                            if (deleted == null) {
                                deleted = new ArrayList<>();
                            }
                            deleted.add(feed);
                        }
                    }
                }

            }

            // Callbacks fire in a fixed order (created, then updated, then deleted) and only for
            // non-empty lists; with no callback set, the cache still changes.
            if (mOnFavoriteFeedCallback != null) {

                if (added != null && !added.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsCreated(added);
                }

                if (updated != null && !updated.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsUpdated(updated);
                }

                if (deleted != null && !deleted.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsDeleted(deleted);
                }
            }
        }
    }
}

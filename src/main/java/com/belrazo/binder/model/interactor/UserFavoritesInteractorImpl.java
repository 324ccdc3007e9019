/*
 * Tracks the user's favorite binders as BinderFeed objects, using the feed maps and SDK handle
 * inherited from AbsFavoritesInteractor. Each feed is keyed by its binder id concatenated with
 * that binder's "last_feed" property. handleFavoritesResponse turns a full favorites list into
 * feeds for a callback. handleFavoritesUpdate applies ADD, UPDATE and DELETE operations and
 * reports them through the favorite feed callback. mInnerBinderMap remembers which feed id each
 * binder was keyed with, so later updates and deletes can rebuild its key.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UserFavoritesInteractorImpl
        extends AbsFavoritesInteractor {
    private static final String TAG = "UserFavoritesInteractorImpl";

    @Override
    public void handleFavoritesResponse(JsonResponse resp, Interactor.Callback<List<BinderFeed>> callback) {
        // A null response returns without calling the callback at all.
        if (resp == null) {
            Log.w(TAG, "no response");
            return;
        }
        if (JsonResponse.ResponseCodeType.SUCCESS == resp.getCodeType()) {
            List<BinderFeed> data = new ArrayList<>();
            final JsonResponseData responseData = resp.getDatas();
            if (responseData != null) {
                final List<JsonResponseData> resources = responseData.datasWithKey("favorites");
                if (resources != null && !resources.isEmpty()) {
                    for (JsonResponseData resource : resources) {
                        final String binderId = resource.stringValueWithKey("id");
                        // The feed id is read from the SDK's stored "last_feed" property of the
                        // binder, not from the response itself.
                        String feedId = mBinderSdk.getPropertyStringValue(binderId, "", "last_feed");
                        // create key
                        String key = binderId + feedId;
                        BinderFeed feed = mFeeds.get(key);
                        // Existing feeds are reused, so repeated list replies return the same
                        // objects; only newly created ones are recorded in mInnerBinderMap.
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setObjectId(binderId);
                            feed.setId(feedId);
                            mFeeds.put(key, feed);
                            mInnerBinderMap.put(binderId, feedId);
                        }
                        // data holds every listed favorite, reused or new, in response order.
                        data.add(feed);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(data);
            }
        } else if (callback != null) {
            callback.onError(resp.getErrorCode(), resp.getErrorDescription());
        }
    }

    @Override
    public void handleFavoritesUpdate(JsonResponse result) {
        if (result == null) {
            Log.w(TAG, "no response");
            return;
        }
        // A non-success result is dropped with no notification, since this path has no error
        // callback.
        if (JsonResponse.ResponseCodeType.SUCCESS == result.getCodeType()) {
            // The lists are created lazily, so each notification below fires only when that kind
            // of change occurred.
            List<BinderFeed> created = null;
            List<BinderFeed> updated = null;
            List<BinderFeed> deleted = null;
            JsonResponseData responseData = result.getDatas();
            if (responseData != null) {
                final List<JsonResponseData> datas = responseData.datasWithKey("favorites");
                if (datas != null && !datas.isEmpty()) {
                    for (JsonResponseData data : datas) {
                        final String binderId = data.stringValueWithKey("id");
                        String feedId = mBinderSdk.getPropertyStringValue(binderId, "", "last_feed");
                        String key = binderId + feedId;
                        String operation = data.stringValueWithKey("operation");
                        // ADD behaves like the list reply: it reuses a cached feed for the key or
                        // creates and records a new one, and reports it as created either way.
                        if ("ADD".equals(operation)) {
                            BinderFeed feed = mFeeds.get(key);
                            if (feed == null) {
                                feed = new BinderFeed();
                                feed.setObjectId(binderId);
                                feed.setId(feedId);
                                mFeeds.put(key, feed);
                                mInnerBinderMap.put(binderId, feedId);
                            }
                            if (created == null) {
                                created = new ArrayList<>();
                            }
                            created.add(feed);
                        } else if ("UPDATE".equals(operation)) {
                            // UPDATE rebuilds the key from the feed id stored at insertion rather
                            // than the current last_feed, so the binder is still found after its
                            // last feed moves. Binders with no stored feed are skipped.
                            BinderFeed feed = mFeeds.get(binderId + mInnerBinderMap.get(binderId));
                            if (feed != null) {
                                if (updated == null) {
                                    updated = new ArrayList<>();
                                }
                                updated.add(feed);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the binder from both maps; a binder that was never
                            // added has no stored feed id and is ignored.
                            String featureIdWithBinderId = mInnerBinderMap.remove(binderId);
                            if (!StringChecks.isEmpty(featureIdWithBinderId)) {
                                // feeds are keyed by binder id plus feed id
                                BinderFeed feed = mFeeds.remove(binderId + featureIdWithBinderId);
                                if (feed != null) {
                                    if (deleted == null) {
                                        deleted = new ArrayList<>();
                                    }
                                    deleted.add(feed);
                                }
                            }
                        }
                    }
                }
            }

            // Notifications run once per batch in a fixed order: created, then updated, then
            // deleted.
            if (mOnFavoriteFeedCallback != null) {
                if (created != null && !created.isEmpty()) {
                    mOnFavoriteFeedCallback.onFavoriteFeedsCreated(created);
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

/*
 * Keeps a page's activity feeds in step with the server, using the interactor's shared feedMap as
 * an id-to-feed cache. onExecute treats its response as a full list under "file_activities" and
 * hands the caller a list of feeds; onResponse treats each entry as an ADD, UPDATE or DELETE
 * operation and reports the three groups to impl.pageCallback. Both paths reuse a cached
 * BinderFeed for a known id, so callers see the same object across calls.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PageActivitiesListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Its feedMap and page are read and changed here, so the cache this listener fills is the same
     * one the interactor keeps.
     */
    public final PageProfileInteractorImpl impl;
    public final Interactor.Callback<List<BinderFeed>> callback;

    public PageActivitiesListener(PageProfileInteractorImpl impl, Interactor.Callback<List<BinderFeed>> callback) {
        this.impl = impl;
        this.callback = callback;
    }

    private void handleActivitisResponse(JsonResponse response, Interactor.Callback<List<BinderFeed>> callback) {
        // A null response is only logged; the callback never hears back in this case.
        if (response == null) {
            Log.w("PageProfileInteractorImpl", "handleActivitisResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> feeds = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> dataList = data.datasWithKey("file_activities");

                if (dataList != null) {
                    // get feed object from map by id
                    for (JsonResponseData item : dataList) {
                        String id = item.stringValueWithKey("id");
                        BinderFeed feed = (BinderFeed) impl.feedMap.get(id);
                        // A cache miss creates the feed with the page's object id and stores it,
                        // so a later update for the same id finds it; feeds keep the order of the
                        // response entries.
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setId(id);
                            feed.setObjectId(impl.page.getObjectId());
                            impl.feedMap.put(id, feed);
                        }
                        feeds.add(feed);
                    }
                }
            }

            // callback to client
            if (callback != null) {
                // An empty list is still delivered when the data or the "file_activities" key is
                // absent.
                callback.onCompleted(feeds);
            }
        } else {
            // return error code
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }

    }

    private void handleCommentsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w("PageProfileInteractorImpl", "handleCommentsUpdate(), no response content!");
            return;
        }
        // A non-success update is dropped without notifying pageCallback.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> updated = new ArrayList<>();
            List<BinderFeed> created = new ArrayList<>();
            List<BinderFeed> deleted = new ArrayList<>();

            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> dataList = data.datasWithKey("file_activities");
                if (dataList != null) {
                    for (JsonResponseData item : dataList) {
                        String id = item.stringValueWithKey("id");
                        String action = item.stringValueWithKey("operation");

                        // Example: entries a:ADD, b:UPDATE, c:DELETE with only b and c cached give
                        // created [a], updated [b], deleted [c], and the map ends holding a and b;
                        // any other operation value is skipped.
                        if ("ADD".equals(action)) {
                            // Added new feeds
                            BinderFeed feed = (BinderFeed) impl.feedMap.get(id);
                            if (feed == null) {
                                feed = new BinderFeed();
                                feed.setId(id);
                                feed.setObjectId(impl.page.getObjectId());
                                impl.feedMap.put(id, feed);
                            }
                            created.add(feed);
                        } else if ("UPDATE".equals(action)) {
                            // updated
                            BinderFeed feed = (BinderFeed) impl.feedMap.get(id);
                            // An UPDATE for an id not in the map is ignored rather than creating a
                            // feed.
                            if (feed != null) {
                                updated.add(feed);
                            }
                        } else if ("DELETE".equals(action)) {
                            // remove both drops the feed from the cache and returns it, so a
                            // repeated DELETE for the same id reports nothing.
                            BinderFeed feed = (BinderFeed) impl.feedMap.remove(id);
                            if (feed != null) {
                                deleted.add(feed);
                            }
                        }
                    }
                }
            }

            // notify to client
            if (impl.pageCallback != null) {
                // Groups go out in the order created, updated, deleted, each only when non-empty.
                if (!created.isEmpty()) {
                    impl.pageCallback.onPageActivitiesCreated(created);
                }
                if (!updated.isEmpty()) {
                    impl.pageCallback.onPageActivitiesUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    impl.pageCallback.onPageActivitiesDeleted(deleted);
                }
            }
        }
    }

    @Override
    public final void onExecute(JsonResponse response, String tag) {
        handleActivitisResponse(response, callback);
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        handleCommentsUpdate(response);
    }
}

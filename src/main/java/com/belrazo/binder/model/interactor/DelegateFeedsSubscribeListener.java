/*
 * Mirrors the binder feed subscription for delegate feeds. It reads the delegate_feeds key and
 * keeps instances in the interactor's pendingFeeds map instead of offlineFeeds. onExecute answers
 * the initial request with one BinderFeed per item, creating and caching any that are missing.
 * onResponse applies pushed ADD, UPDATE and DELETE batches to the same map and notifies the
 * interactor's feedCallback. Unlike the binder feed path, there is no type filter, no offline flag
 * reset and no upload-event handling.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class DelegateFeedsSubscribeListener
        implements MxBinderSdk.OnSubscribeListener {
    /**
     * Supplies pendingFeeds, the binder whose object id stamps new feeds, and feedCallback.
     */
    public final BinderFeedsInteractorImpl interactor;

    /**
     * May be null. Only onExecute uses it.
     */
    public final Interactor.Callback callback;

    public DelegateFeedsSubscribeListener(BinderFeedsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }


    @Override
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> itemList = new ArrayList<>();
            JsonResponseData datas = jsonResponse.getDatas();
            // A success response without data takes the error branch below and reports the
            // response's error code and description.
            if (datas != null) {
                List<JsonResponseData> array =  datas.datasWithKey("delegate_feeds");
                if (array != null) {
                    for (JsonResponseData feedData : array) {
                        String stringValueWithKey = feedData.stringValueWithKey("id");
                        // Reuses a cached instance, so an id repeated in the array is cached once
                        // but listed twice.
                        BinderFeed feedItem = interactor.pendingFeeds.get(stringValueWithKey);
                        if (feedItem == null) {
                            feedItem = new BinderFeed();
                            feedItem.setId(stringValueWithKey);
                            feedItem.setObjectId(interactor.binder.getObjectId());
                            interactor.pendingFeeds.put(stringValueWithKey, feedItem);
                        }
                        itemList.add(feedItem);
                    }
                }
                // Completes with an empty list when delegate_feeds is absent.
                if (callback != null) {
                    callback.onCompleted(itemList);
                }
            } else if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }


    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Non-success codes and missing data are ignored here, and no callback is told.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<BinderFeed> updatedList = null;
                List<BinderFeed> deletedList = null;
                List<BinderFeed> addedList = null;
                List<JsonResponseData> feeds = datas.datasWithKey("delegate_feeds");
                if (feeds != null) {
                    for (JsonResponseData it : feeds) {
                        String feedId = it.stringValueWithKey("id");
                        String operation = it.stringValueWithKey("operation");
                        if ("ADD".equals(operation)) {
                            // ADD reports the cached feed or a new one, and leaves the existing
                            // fields of a cached feed untouched.
                            BinderFeed feedItem = interactor.pendingFeeds.get(feedId);
                            if (feedItem == null) {
                                feedItem = new BinderFeed();
                                feedItem.setObjectId(interactor.binder.getObjectId());
                                feedItem.setId(feedId);
                                interactor.pendingFeeds.put(feedId, feedItem);
                            }
                            if (addedList == null) {
                                addedList = new ArrayList<>();
                            }
                            addedList.add(feedItem);
                            continue;
                        }
                        // UPDATE changes nothing on the feed. The cached instance is listed only
                        // so listeners can re-read it, and unknown ids are skipped.
                        if ("UPDATE".equals(operation)) {
                            BinderFeed updatedFeed = interactor.pendingFeeds.get(feedId);
                            if (updatedFeed != null) {
                                if (updatedList == null) {
                                    updatedList = new ArrayList();
                                }
                                updatedList.add(updatedFeed);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the entry from the map and reports the removed
                            // instance. An id that is not cached produces nothing.
                            BinderFeed deletedFeed = interactor.pendingFeeds.remove(feedId);
                            if (deletedFeed != null) {
                                if (deletedList == null) {
                                    deletedList = new ArrayList();
                                }
                                deletedList.add(deletedFeed);
                            }
                        }
                    }
                }
                // Notifications fire in the fixed order updated, created, deleted, and only for
                // non-empty lists. A batch with just an unknown UPDATE notifies nothing.
                if (interactor.feedCallback != null) {
                    if (updatedList != null) {
                        if (!updatedList.isEmpty()) {
                            interactor.feedCallback.onBinderFeedsUpdated(updatedList);
                        }
                    }

                    if (addedList != null) {
                        if (!addedList.isEmpty()) {
                            interactor.feedCallback.onBinderFeedsCreated(addedList);
                        }
                    }
                    if (deletedList != null) {
                        if (!deletedList.isEmpty()) {
                            interactor.feedCallback.onBinderFeedsDeleted(deletedList);
                        }
                    }
                }
            }
        }
    }

}

/*
 * Turns one binder feed subscription into model updates. onExecute answers the initial request
 * with the list of feed ids, and onResponse handles the change batches pushed later. Both resolve
 * each feed id through the interactor's offlineFeeds map. An absent id gets a new BinderFeed
 * stamped with the binder's object id, which is cached so later calls reuse the same instance. The
 * initial list goes to the per-request callback, while pushed adds, updates and deletes go to the
 * interactor's shared feedCallback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class BinderFeedsSubscribeListener
        implements MxBinderSdk.OnSubscribeListener {

    /**
     * Owner of the offlineFeeds cache and the binder. It is dereferenced without a null check
     * whenever a feed id is processed.
     */
    public final BinderFeedsInteractorImpl interactor;

    /**
     * May be null. Each use is guarded, so results are dropped but the cache is still filled.
     */
    public final Interactor.Callback callback;

    public BinderFeedsSubscribeListener(BinderFeedsInteractorImpl interactor_param1, Interactor.Callback callback_param2) {
        this.interactor = interactor_param1;
        this.callback = callback_param2;
    }

    @Override    // com.belrazo.isdk.MxBinderSdk$OnSubscribeListener
    public final void onExecute(JsonResponse response, String _executeId) {
        // Any non-success code skips the cache entirely and only reports the error code and
        // description.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> ret;

            ret = new ArrayList<>();
            String[] feeds;
            // The payload is a flat array of feed ids. If it yields null, nothing is cached and
            // the callback still gets an empty list.
            feeds = response.stringArrayValueWithKey("data");
            if (feeds != null) {
                int i, s_len;
                // Works as a plain indexed loop, so ret keeps the order of the ids in the array.
                for (i = 0, s_len = feeds.length; ; i++) {
                    if (i >= s_len) {
                        break;
                    }
                    String it = feeds[i];
                    {
                        // A cached feed is reused rather than replaced. A duplicated id such as
                        // ["a","a"] is cached once but appears twice in ret.
                        BinderFeed binderFeed = this.interactor.offlineFeeds.get(it);
                        if (binderFeed == null) {
                            binderFeed = new BinderFeed();
                            binderFeed.setId(it);
                            binderFeed.setObjectId(this.interactor.binder.getObjectId());
                            this.interactor.offlineFeeds.put(it, binderFeed);
                        }
                        // feeds of type 810 stay cached but are not reported
                        if (binderFeed.getType() == 810) {
                            continue;
                        }
                        ret.add(binderFeed);
                    }
                }
            }

            // Called even when ret is empty, so an empty subscription still completes.
            if (this.callback != null) {
                this.callback.onCompleted(ret);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String _executeId) {
        BinderFeed binderFeed;
        List deletedItemList, addedItemList;
        List updatedItemList;
        JsonResponseData datas, event;
        String feedId, operation, uploadStatus;

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // A success without data returns silently. A non-success code in this method reaches
            // no callback at all.
            datas = response.getDatas();
            if (datas == null) {
                return;
            }
            {
                float progress;
                List<JsonResponseData> feeds = datas.datasWithKey("feeds");
                // The lists are created lazily, so the null-or-empty checks at the end decide
                // which notifications fire.
                deletedItemList = null;
                addedItemList = null;
                updatedItemList = null;
                if (feeds != null) {
                    for (JsonResponseData item : feeds) {
                        feedId = item.stringValueWithKey("id");
                        event = item.dataWithKey("event");
                        // An operation other than ADD, UPDATE or DELETE, including a null one,
                        // matches no branch and the item is skipped.
                        operation = item.stringValueWithKey("operation");
                        if ("ADD".equals(operation)) {
                            binderFeed = this.interactor.offlineFeeds.get(feedId);
                            if (binderFeed == null) {
                                binderFeed = new BinderFeed();
                                binderFeed.setObjectId(this.interactor.binder.getObjectId());
                                binderFeed.setId(feedId);
                                this.interactor.offlineFeeds.put(feedId, binderFeed);
                            } else {
                                // A pushed ADD for a feed that is already cached clears the
                                // offline flag on the feed and on its comment, if it has one.
                                BinderComment binderComment = binderFeed.getBinderComment();
                                if (binderComment != null) {
                                    binderComment.setIsOffline(false);
                                }
                                binderFeed.setIsOffline(false);
                            }
                            // The list is created before the type check. A batch holding only
                            // type-810 adds therefore leaves an empty list, which the isEmpty
                            // check below suppresses.
                            if (addedItemList == null) {
                                addedItemList = new ArrayList<>();
                            }
                            // feeds of type 810 stay cached but are not reported
                            if (binderFeed.getType() == 810)
                                continue;
                            addedItemList.add(binderFeed);
                            continue;
                        } else if ("UPDATE".equals(operation)) {
                            // UPDATE acts only on cached feeds, and unknown ids are ignored. The
                            // feed is listed as updated whatever its event or type.
                            BinderFeed item_binder = this.interactor.offlineFeeds.get(feedId);

                            if (item_binder != null) {
                                if (updatedItemList == null) {
                                    updatedItemList = new ArrayList<>();
                                }
                                updatedItemList.add(item_binder);
                                if (event != null) {
                                    String eventname = event.stringValueWithKey("name");
                                    if ("FILE_UPLOAD".equals(eventname)) {
                                        uploadStatus = event.stringValueWithKey("upload_status");
                                        // UPLOADING sets convert status 10 and the progress, DONE
                                        // sets 30, and ERROR sets 40. Any other status leaves the
                                        // feed unchanged but still listed.
                                        if ("UPLOADING".equals(uploadStatus)) {
                                            // The double is narrowed to float, so 0.25 becomes
                                            // 0.25f.
                                            progress = (float)event.doubleValueWithKey("progress");
                                            item_binder.setConvertStatus(10);
                                            item_binder.setFileUploadProgress(progress);
                                        } else if ("DONE".equals(uploadStatus)) {
                                            item_binder.setConvertStatus(30);
                                        } else if ("ERROR".equals(uploadStatus)) {
                                            item_binder.setConvertStatus(40);
                                        }
                                    }
                                }
                            }
                        } else if ("DELETE".equals(operation)) {
                            // remove returns the cached instance, so listeners receive the same
                            // object they saw before. An unknown id is dropped.
                            binderFeed = this.interactor.offlineFeeds.remove(feedId);
                            if (binderFeed != null) {
                                if (deletedItemList == null) {
                                    deletedItemList = new ArrayList<>();
                                }
                                deletedItemList.add(binderFeed);
                            }
                        }
                    }
                }

                // Dispatch order is always updated, then created, then deleted, whatever the
                // payload order. A batch [DELETE a, ADD b] reports b as created before a as
                // deleted. Without feedCallback the cache has still changed.
                if (this.interactor.feedCallback != null) {
                    if (updatedItemList != null && !updatedItemList.isEmpty()) {
                        this.interactor.feedCallback.onBinderFeedsUpdated(updatedItemList);
                    }
                    if (addedItemList != null && !addedItemList.isEmpty()) {
                        this.interactor.feedCallback.onBinderFeedsCreated(addedItemList);
                    }
                    if (deletedItemList != null && !deletedItemList.isEmpty()) {
                        this.interactor.feedCallback.onBinderFeedsDeleted(deletedItemList);
                    }
                }
            }
        }
    }
}

/*
 * Turns mention replies and updates from the SDK into BinderFeed objects, using inherited state
 * from AbsMentionsInteractor. mFeeds caches one feed per meet-or-binder id joined with that
 * binder's last_feed property, and mInnerBinderMap remembers which last feed id each binder was
 * keyed with. handleMentionsResponse builds the full list for a one-off request and hands it to
 * the caller's callback. handleMentionsUpdate applies ADD, UPDATE and DELETE entries to both maps
 * and reports them to mOnMentionMeFeedCallback. Both methods reuse a cached feed when its key
 * already exists, so the same BinderFeed object comes back across calls.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * User Mentions Interactor Implementation
 */

public class UserMentionsInteractorImpl extends AbsMentionsInteractor {

    private static final String TAG = "UserMentionsInteractorImpl";

    @Override
    public void handleMentionsResponse(JsonResponse response, Callback<List<BinderFeed>> callback) {
        // A null response returns without calling the callback, so the caller gets neither a
        // result nor an error.
        if (response == null) {
            Log.w(TAG, "no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderFeed> mentions = new ArrayList<>();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> mentionList = data.datasWithKey("mentionmes");
                if (mentionList != null && !mentionList.isEmpty()) {
                    for(JsonResponseData mention : mentionList) {
                        String meetOrBinderId = mention.stringValueWithKey("id");
                        // The cache key is the id concatenated with the binder's current last_feed
                        // value; for example, id "B1" with last feed "F7" gives the key "B1F7".
                        String lastFeedId = mBinderSdk.getPropertyStringValue(meetOrBinderId, "" , "last_feed");
                        BinderFeed mentionFeed = mFeeds.get(meetOrBinderId + lastFeedId);
                        // A new feed is recorded in both maps so that a later DELETE can rebuild
                        // its key from the id alone.
                        if (mentionFeed == null) {
                            mentionFeed = new BinderFeed();
                            mentionFeed.setObjectId(meetOrBinderId);
                            mentionFeed.setId(lastFeedId);
                            mFeeds.put(meetOrBinderId + lastFeedId, mentionFeed);
                            mInnerBinderMap.put(meetOrBinderId, lastFeedId);
                        }
                        mentions.add(mentionFeed);
                    }
                }
            }

            // A success with no data or an empty mentionmes list still completes, with an empty
            // list.
            if (callback != null) {
                callback.onCompleted(mentions);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(),
                        response.getErrorDescription());
            }
        }
    }

    @Override
    public void handleMentionsUpdate(JsonResponse response) {
        if (response == null) {
            Log.w(TAG, "no response");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The lists are created lazily, so a category with no entries stays null and its
            // callback is skipped below.
            List<BinderFeed> updateds = null;
            List<BinderFeed> addeds = null;
            List<BinderFeed> deleteds = null;
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> mentionList = data.datasWithKey("mentionmes");
                if (mentionList != null && !mentionList.isEmpty()) {
                    for(JsonResponseData mention : mentionList) {
                        String meetOrBinderId = mention.stringValueWithKey("id");
                        String lastFeedId = mBinderSdk.getPropertyStringValue(meetOrBinderId, "" , "last_feed");
                        // Operations other than ADD, UPDATE and DELETE match no branch and are
                        // ignored.
                        String operation = mention.stringValueWithKey("operation");
                        BinderFeed mentionFeed;
                        // If a feed is already cached under the key, ADD reports that existing
                        // object, so a repeated ADD yields the same feed again.
                        if ("ADD".equals(operation)) {
                            mentionFeed = mFeeds.get(meetOrBinderId + lastFeedId);
                            if (mentionFeed == null) {
                                mentionFeed = new BinderFeed();
                                mentionFeed.setObjectId(meetOrBinderId);
                                mentionFeed.setId(lastFeedId);
                                mFeeds.put(meetOrBinderId + lastFeedId, mentionFeed);
                                mInnerBinderMap.put(meetOrBinderId, lastFeedId);
                            }
                            if (addeds == null) {
                                addeds = new ArrayList<>();
                            }
                            addeds.add(mentionFeed);
                        } else if ("UPDATE".equals(operation)) {
                            // UPDATE recomputes the key from the current last_feed; if nothing is
                            // cached under that key, the entry is not reported.
                            mentionFeed = mFeeds.get(meetOrBinderId + lastFeedId);
                            if (mentionFeed != null) {
                                if (updateds == null) {
                                    updateds = new ArrayList<>();
                                }
                                updateds.add(mentionFeed);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE uses the last feed id stored when the feed was created, not
                            // the current property, so it still finds the feed after last_feed has
                            // moved on. For example, a feed created as "B1F7" and deleted after
                            // last_feed became "F8" still removes "B1F7".
                            String lastFeedIdOfDeletedMention = mInnerBinderMap.remove(meetOrBinderId);
                            if (!StringChecks.isEmpty(lastFeedIdOfDeletedMention)) {
                                mentionFeed = mFeeds.remove(meetOrBinderId + lastFeedIdOfDeletedMention);
                                if (mentionFeed != null) {
                                    if (deleteds == null) {
                                        deleteds = new ArrayList<>();
                                    }
                                    deleteds.add(mentionFeed);
                                }
                            }
                        }
                    }
                }
            }

            // Reports go out in a fixed order (created, updated, deleted) and only for non-empty
            // lists. Error responses reach no callback at all.
            if (mOnMentionMeFeedCallback != null) {
                if (addeds != null && !addeds.isEmpty()) {
                    mOnMentionMeFeedCallback.onMentionFeedsCreated(addeds);
                }
                if (updateds != null && !updateds.isEmpty()) {
                    mOnMentionMeFeedCallback.onMentionFeedsUpdated(updateds);
                }
                if (deleteds != null && !deleteds.isEmpty()) {
                    mOnMentionMeFeedCallback.onMentionFeedsDeleted(deleteds);
                }
            }
        }
    }
}

/*
 * Turns server responses about the messages that mention the current user into BinderFeed objects.
 * The first method serves a one-off request, and the second serves subscription pushes. Both share
 * the inherited mFeeds cache keyed by message id, so the same message always maps to the same
 * BinderFeed instance. mEntity supplies the object id that is stamped on each new feed.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BinderMentionsInteractorImpl extends AbsMentionsInteractor {
    @Override
    public void handleMentionsResponse(JsonResponse resp, final Interactor.Callback<List<BinderFeed>> callback) {
        if (resp == null) {
            Log.w("BinderMentionsInteractorImpl", "no response");
            return;
        }
        JsonResponse.ResponseCodeType codeType = resp.getCodeType();
        if (codeType == JsonResponse.ResponseCodeType.SUCCESS) {
            // A successful response with no "mentionmes" nodes still completes, with an empty
            // list.
            List<BinderFeed> mentions = new ArrayList<>();
            JsonResponseData data = resp.getDatas();
            if (data != null) {
                List<JsonResponseData> nodes = data.datasWithKey("mentionmes");
                if (nodes != null && !nodes.isEmpty()) {
                    for (JsonResponseData node : nodes) {
                        String messageId = node.stringValueWithKey("id");
                        // A cached feed is reused rather than rebuilt, so holders of earlier
                        // results see the same object, and only unseen ids create and cache a new
                        // feed.
                        BinderFeed feed = mFeeds.get(messageId);
                        if (feed == null) {
                            feed = new BinderFeed();
                            feed.setObjectId(mEntity.getObjectId());
                            feed.setId(messageId);
                            mFeeds.put(messageId, feed);
                        }
                        mentions.add(feed);
                    }
                }
            }

            if (callback != null)
                callback.onCompleted(mentions);
        } else {
            if (callback != null)
                callback.onError(resp.getErrorCode(), resp.getErrorDescription());
        }
    }

    @Override
    public void handleMentionsUpdate(JsonResponse resp) {
        if (resp == null) {
            Log.w("BinderMentionsInteractorImpl", "no response");
            return;
        }
        JsonResponse.ResponseCodeType codeType = resp.getCodeType();
        // Non-success pushes are dropped without notice, since there is no per-call callback to
        // report an error to.
        if (codeType == JsonResponse.ResponseCodeType.SUCCESS) {
            // The lists are created lazily, so an operation with no matching nodes leaves its list
            // null and fires no event.
            List<BinderFeed> creates = null;
            List<BinderFeed> updates = null;
            List<BinderFeed> deletes = null;
            JsonResponseData data = resp.getDatas();
            if (data != null) {
                List<JsonResponseData> nodes = data.datasWithKey("mentionmes");
                if (nodes != null && !nodes.isEmpty()) {
                    for (JsonResponseData node : nodes) {
                        String messageId = node.stringValueWithKey("id");
                        String action = node.stringValueWithKey("operation");
                        if ("ADD".equals(action)) {
                            BinderFeed feed = mFeeds.get(messageId);
                            if (feed == null) {
                                feed = new BinderFeed();
                                feed.setObjectId(mEntity.getObjectId());
                                feed.setId(messageId);
                                mFeeds.put(messageId, feed);
                            }
                            if (creates == null)
                                creates = new ArrayList<>();
                            creates.add(feed);
                        } else if ("UPDATE".equals(action)) {
                            BinderFeed feed = mFeeds.get(messageId);
                            if (feed != null) {
                                if (updates == null)
                                    updates = new ArrayList<>();
                                updates.add(feed);
                            }
                        } else if ("DELETE".equals(action)) {
                            // A DELETE evicts the feed from the cache and reports it only if it
                            // was cached, so a repeated delete for the same id is reported once.
                            BinderFeed feed = mFeeds.remove(messageId);
                            if (feed != null) {
                                if (deletes == null)
                                    deletes = new ArrayList<>();
                                deletes.add(feed);
                            }
                        }
                    }
                }
            }
            // Events fire in the order created, updated, deleted, and each fires only for a
            // non-empty list.
            if (mOnMentionMeFeedCallback != null) {
                if (creates != null && !creates.isEmpty())
                    mOnMentionMeFeedCallback.onMentionFeedsCreated(creates);
                if (updates != null && !updates.isEmpty())
                    mOnMentionMeFeedCallback.onMentionFeedsUpdated(updates);
                if (deletes != null && !deletes.isEmpty())
                    mOnMentionMeFeedCallback.onMentionFeedsDeleted(deletes);
            }
        }
    }
}

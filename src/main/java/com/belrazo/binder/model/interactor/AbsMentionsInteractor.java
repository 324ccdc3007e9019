/*
 * Base for mention interactors that fetch and watch an entity's "mentionmes" list through the
 * binder SDK and remove single mentions. init sets the entity and the update callback and must
 * come first; fetch and subscribe return after a warning when no entity is set. A one-shot fetch
 * sends its reply to a ComposeCallback. A subscription registers a MentionsListener under a random
 * id and sends a long request. Subclasses supply the two abstract handlers, and cleanup clears the
 * caches and drops any live subscription.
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

public abstract class AbsMentionsInteractor implements MentionsInteractor {
    protected MxBinderSdk mBinderSdk = SdkFactory.getBinderSdk();

    protected Map<String, BinderFeed> mFeeds = new HashMap<>();

    protected Map<String, String> mInnerBinderMap = new HashMap<>();

    protected EntityBase mEntity;

    protected OnMentionFeedCallback mOnMentionMeFeedCallback;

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
    public <T extends EntityBase> void init(T entity, OnMentionFeedCallback callback) {
        mEntity = entity;
        mOnMentionMeFeedCallback = callback;
    }

    @Override
    public void retrieveMentionFeeds(Interactor.Callback<List<BinderFeed>> callback) {
        if (mEntity == null) {
            Log.w("AbsMentionsInteractor", "retrieveMentionFeeds(), no entity!");
            return;
        }

        JsonRequest req = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        req.setObjectId(mEntity.getObjectId());
        req.addDataItem("property", "mentionmes");
        Log.i("AbsMentionsInteractor", "retrieveMentionFeeds(), req={}", req);

        mBinderSdk.sendRequest(req,
                new ComposeCallback(this, callback));
    }

    @Override
    public void subscribe(Interactor.Callback<List<BinderFeed>> callback) {
        if (mEntity == null) {
            Log.w("AbsMentionsInteractor", "subscribe(), no entity!");
            return;
        }

        // Replacing an old subscription keeps at most one listener per interactor; the old id is
        // unregistered locally, and no unsubscribe request goes to the server.
        if (!StringChecks.isEmpty(subscriptionId)) {
            mBinderSdk.unregisterSubscribeListener(subscriptionId);
            subscriptionId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // A fresh random id names both the listener and the request, and the listener is in place
        // before the long request is sent.
        subscriptionId = UUID.randomUUID().toString();
        mBinderSdk.registerSubscribeListener(subscriptionId,
                new MentionsListener(this, callback));
        req.setRequestId(subscriptionId);
        req.setObjectId(mEntity.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "mentionmes");
        Log.i("AbsMentionsInteractor", "retrieveMentionFeeds(), req={}", req);

        mBinderSdk.sendLongRequest(req);
    }

    public abstract void handleMentionsUpdate(JsonResponse jsonResponse);

    public abstract void handleMentionsResponse(JsonResponse jsonResponse,
                                                Interactor.Callback<List<BinderFeed>> callback);

    @Override
    public void removeMention(BinderFeed feed, Interactor.Callback<Void> callback) {
        // A null feed is rejected before any request is built.
        if (feed == null)
            throw new IllegalArgumentException("<feed> must not be null!");

        JsonRequest req = com.google.android.gms.internal.places.a_2.u("USER_REMOVE_MENTIONME");
        req.setObjectId(mEntity.getObjectId());
        // The feed's object id is sent as mention_board_id, while the entity's object id targets
        // the request; CompletionResponseListener passes the outcome to the callback.
        req.addDataItem("mention_board_id", feed.getObjectId());
        Log.i("AbsMentionsInteractor", "removeMention(), req={}", req);
        mBinderSdk.sendRequest(req, new CompletionResponseListener(callback));
    }
}

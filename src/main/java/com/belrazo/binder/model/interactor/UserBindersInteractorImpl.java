/*
 * Sends binder requests to the SDK taken from SdkFactory in the constructor and answers through
 * callbacks. Each method builds a JsonRequest with a type, an object or item id and optional data
 * items or options, then passes it to sendRequest with a listener that wraps the caller's
 * callback, so results arrive later rather than as return values. A cache of UserBinder objects
 * keyed by binder id is written by handleBindersResponse, read by handleBinderResponse and by
 * subscribe, and emptied by cleanup. subscribeId holds the live subscription, so unsubscribe must
 * run before subscribe can open a new one; connectionStatusListener holds at most one connection
 * listener.
 */
package com.belrazo.binder.model.interactor;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.core.internal.JsonRequestFactory;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.core.internal.SharedBindersResponseListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.text.StringChecks;

public class UserBindersInteractorImpl implements UserBindersInteractor {

    /**
     * Keyed by the binder id read from the "id" field of a response. A put with an id that is
     * already present replaces the older object, so each id maps to one binder. Only cleanup
     * empties it.
     */
    public final HashMap<String, UserBinder> binderCache;

    /**
     * Fixed at construction. Every request goes through it, and it also supplies the signed-in
     * user id that many requests use as their object id.
     */
    public final MxBinderSdk binderSdk;

    /**
     * Non-empty only while a subscription is open. The same value is the request id of the long
     * request and the key of the registered subscribe listener.
     */
    public String subscribeId;

    /**
     * The one listener currently added to the SDK, or null. It is replaced in
     * registerConnectionStatusCallback and removed in cleanup.
     */
    public ConnectionStateCallback connectionStatusListener;

    /**
     * Only set here, by setOnUserBinderCallback. Each call replaces the previous value, and
     * passing null clears it.
     */
    public UserBindersInteractor.OnUserBinderCallback userBinderCallback;

    public UserBindersInteractorImpl() {
        binderCache = new HashMap<>();
        // The null checks in retrieveBinders and subscribe test this value.
        binderSdk = SdkFactory.getBinderSdk();
    }

    // Reports the binder with the returned id, taken from the cache or created on the fly.
    public final void handleBinderResponse(JsonResponse res, Interactor.Callback callback) {
        // On success the binder is looked up by the returned id. A miss builds a new binder that
        // is not stored, so with "b1" cached and "b2" returned the caller gets a fresh object and
        // the cache still holds one entry. On failure the response's own code and description are
        // passed on. With a null callback the result is dropped.
        if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = res.getDatas();
            String binderId = datas.stringValueWithKey("id");
            EntityBase binder = binderCache.get(binderId);
            if (binder == null) {
                binder = UserBinderFactory.createWithId(binderId);
                // A newly built binder gets the signed-in user id as its object id, the same rule
                // handleBindersResponse applies.
                binder.setObjectId(binderSdk.getUserId());
            }
            if (callback != null) {
                callback.onCompleted(binder);
            }
        } else if (callback != null) {
            callback.onError(res.getErrorCode(), res.getErrorDescription());
        }
    }

    // Fills the cache with the returned boards and reports all cached binders.
    public final void handleBindersResponse(JsonResponse res, Interactor.Callback callback) {
        if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = res.getDatas();
            // If "boards" is missing, nothing is added, but the callback still receives whatever
            // the cache already holds.
            List<JsonResponseData> boards = datas.datasWithKey("boards");
            if (boards != null) {
                for (JsonResponseData item : boards) {
                    String boardId = item.stringValueWithKey("id");
                    // A fresh object is created for each board even when its id is already cached,
                    // so older instances are replaced rather than updated.
                    UserBinder board = UserBinderFactory.createWithId(boardId);
                    board.setObjectId(binderSdk.getUserId());
                    binderCache.put(boardId, board);
                }
            }
            if (callback != null) {
                // values() is a live view of the HashMap, not a copy. Later puts, or a clear from
                // cleanup, show through in the collection the caller holds.
                callback.onCompleted(binderCache.values());
            }
        } else if (callback != null) {
            // Failures here report code 0 and the response's string form, not its error code and
            // description.
            callback.onError(0, res.toString());
        }
    }

    @Override
    public void acceptBinder(UserBinder userBinder, Interactor.Callback<Void> callback) {
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "acceptBinder()");
        // The binder must be non-null. Its object id addresses the request and its binder id goes
        // in the "id" data item. declineBinder repeats this pattern with a different type and
        // listener.
        AcceptBinderResponseListener2 l = new AcceptBinderResponseListener2(callback);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "sendRequest(), type={}", "ACCEPT_BOARD");
        if (StringChecks.isEmpty("ACCEPT_BOARD")) {
            throw new IllegalArgumentException("<type> must not be empty");
        }
        JsonRequest req = a_2.g("ACCEPT_BOARD");
        req.setObjectId(userBinder.getObjectId());
        req.addDataItem("id", userBinder.getBinderId());

        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "sendRequest(), request={}", req);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void checkIfExistExternalMembers(final InviteesVO inviteesVO,
            final OnRestrictCallback callback) {
        // A null argument only logs a warning. The callback is never called, so a caller waiting
        // for a reply gets none.
        if (inviteesVO == null) {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "checkIfExistExternalMembers(), <inviteesVO> cannot be null");
            return;
        }

        List<String> emails = inviteesVO.getEmails();
        List<String> userIds = inviteesVO.getUserIds();
        List<String> uniqueIds = inviteesVO.getUniqueIds();

        JsonRequest req = a_2.u("CONVERSATION_CHECK_USER_ISRESTRICT");
        req.setObjectId(binderSdk.getUserId());
        // Each list is added only when it is non-null and non-empty. Empty lists are left out
        // rather than sent as empty arrays.
        boolean hasEmails = emails != null && emails.size() > 0;
        if (hasEmails) {
            req.addDataItem("emails", emails);
        }
        boolean hasUserIds = userIds != null && userIds.size() > 0;
        if (hasUserIds) {
            req.addDataItem("user_ids", userIds);
        }
        boolean hasUniqueIds = uniqueIds != null && uniqueIds.size() > 0;
        if (hasUniqueIds) {
            req.addDataItem("unique_ids", uniqueIds);
        }
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "checkIfExistExternalMembers(), request={}", req);
        // With no ids at all and a callback present, the answer is false with null and no request
        // is sent. With no ids and a null callback, the request still goes out carrying only the
        // user's object id.
        if (!hasEmails && !hasUserIds && !hasUniqueIds && callback != null) {
            callback.onCompleted(false, null);
            return;
        }

        RestrictCheckResponseListener l = new RestrictCheckResponseListener(callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void cleanup() {
        // Order: cached binders go first, then the subscription is closed, then the connection
        // listener is removed. Each step checks its own field, so a second call does no further
        // work.
        binderCache.clear();

        unsubscribe();
        if (this.connectionStatusListener != null) {
            binderSdk.removeConnectionStateListener(this.connectionStatusListener);
            this.connectionStatusListener = null;
        }
    }

    @Override
    public void createBinder(String name, Interactor.Callback<UserBinder> callback) {
        // Same as the three-argument form with restricted set to false.
        createBinder(name, false, callback);
    }

    @Override
    public void createBinder(String name, boolean restricted, Interactor.Callback<UserBinder> callback) {
        JsonRequest req = a_2.u("CREATE_BOARD");
        // A null name is sent as an empty string. is_restricted is added only when true, so an
        // ordinary binder's request omits the key entirely.
        req.addDataItem("name", name == null ? "" : name);
        if (restricted) {
            req.addDataItem("is_restricted", restricted);
        }

        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "createBinder(), request={}", req);
        // The listener gets this interactor as well as the callback.
        UserBinderImportListener l = new UserBinderImportListener(this, callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void declineBinder(UserBinder binder, Interactor.Callback<Void> callback) {
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "declineBinder()");
        DeclineBinderListener l = new DeclineBinderListener(callback);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "sendRequest(), type={}", "DECLINE_BOARD");
        if (StringChecks.isEmpty("DECLINE_BOARD")) {
            throw new IllegalArgumentException("<type> must not be empty");
        }
        JsonRequest req = a_2.g("DECLINE_BOARD");
        // The request is addressed by the binder's object id and names the binder by its binder
        // id, as in acceptBinder.
        req.setObjectId(binder.getObjectId());
        req.addDataItem("id", binder.getBinderId());

        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "sendRequest(), request={}", req);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void deleteBinder(UserBinder userBinder, Interactor.Callback<Void> callback) {
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "deleteBinder()");
        // A random UUID serves as the request id. The binder id travels as the "object_id" data
        // item; the request's own object id is not set, unlike in accept and decline.
        JsonRequest req = JsonRequestFactory.createRequest("DELETE_BOARD", UUID.randomUUID().toString());
        req.addDataItem("object_id", userBinder.getBinderId());
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "deleteBinder(), request={}", req);
        DeleteBinderResponseListener2 l = new DeleteBinderResponseListener2(callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void duplicateBinder(UserBinder userBinder, String newName, Interactor.Callback<UserBinder> callback) {
        // A null binder or an empty name returns after a warning, and no callback is made.
        if (userBinder == null) {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "duplicateBinder(), <userBinder> cannot be null!");
            return;
        }

        if (StringChecks.isEmpty(newName)) {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "duplicateBinder(), <newName> cannot be empty!");
            return;
        }

        JsonRequest req = a_2.u("DUPLICATE_BOARD");
        // The request is addressed to the signed-in user. "id" names the source binder and "name"
        // carries the copy's name.
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("name", newName);
        req.addDataItem("id", userBinder.getBinderId());
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "duplicateBinder(), req={}", req);
        UserBinderResponseListener3 l = new UserBinderResponseListener3(this, callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void fetchUserBinder(String binderId, Interactor.Callback<UserBinder> callback) {
        // A null or empty id sends nothing and leaves the callback uncalled. queryBinder reports
        // an error in the same case.
        if (!StringChecks.isEmpty(binderId)) {
            JsonRequest req = a_2.u("GET_BOARD");
            JsonRequestHelper.addRequestData(binderSdk, req, "id", binderId);
            Log.i(UserBindersInteractorImpl.class.getSimpleName(), "fetchUserBinder: req={}", req);
            UserBindersResponseListener2 l = new UserBindersResponseListener2(this, callback);
            binderSdk.sendRequest(req, l);
        }
    }

    @Override
    public List<UserBinder> getSharedBinders(String mxmId) {
        // The same list object is given to the listener and returned as soon as sendRequest
        // returns. This method adds nothing to it itself.
        ArrayList<UserBinder> sharedBinders = new ArrayList<>();
        JsonRequest req = a_2.u("RETRIEVE_SHARED_BOARDS");
        JsonRequestHelper.addRequestData(binderSdk, req, "user_id", mxmId);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "fetchSharedBinders(), request={}", req);
        SharedBindersResponseListener l = new SharedBindersResponseListener(this, sharedBinders);
        binderSdk.sendRequest(req, l);
        return sharedBinders;
    }

    @Override
    public void inviteMembers(final UserBinder userBinder, final InviteesVO invitees, int roleId,
            String message, boolean muted, boolean inviteDirectly, Interactor.Callback<Void> callback) {
        // A null binder or null invitees returns after a warning, without calling the callback.
        if (userBinder == null || invitees == null) {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "inviteMembers(), <binder> or <invitees> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("BOARD_INVITE");
        req.setRequestId(UUID.randomUUID().toString());
        // Unlike the accept and decline requests, the object id here is the binder id, not the
        // binder's object id.
        req.setObjectId(userBinder.getBinderId());
        // The SDK's per-binder notification setting decides whether the invite is sent silently.
        if (binderSdk.isSendNotificationOff(userBinder.getBinderId())) {
            req.setSilent(true);
        }
        // The role is always sent, even when no invitee list ends up in the request.
        req.addDataItem("access_type", roleId);
        List<String> emails = invitees.getEmails();
        if (emails != null && !emails.isEmpty()) {
            req.addDataItem("emails", emails);
        }
        List<String> userIds = invitees.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }
        List<String> uniqueIds = invitees.getUniqueIds();
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            req.addDataItem("unique_ids", uniqueIds);
        }
        List<String> teamIds = invitees.getTeamIds();
        if (teamIds != null && !teamIds.isEmpty()) {
            req.addDataItem("team_ids", teamIds);
        }
        // Each organization key becomes one object holding org_id and its unique_ids. For example,
        // {"o1":["u1","u2"],"o2":["u3"]} yields two entries, in the map's key iteration order. A
        // null id list is sent as a null unique_ids value.
        Map<String, List<String>> orgIds = invitees.getOrgIds();
        if (orgIds != null && !orgIds.isEmpty()) {
            List<Map<String, Object>> uniqueIdObjects = new ArrayList<>();
            for (String orgId : orgIds.keySet()) {
                Map<String, Object> uniqueIdObject = new HashMap<>();
                uniqueIdObject.put("org_id", orgId);
                List<String> uids = orgIds.get(orgId);
                uniqueIdObject.put("unique_ids", uids);
                uniqueIdObjects.add(uniqueIdObject);
            }
            req.addDataItem("cross_org_unique_ids", uniqueIdObjects);
        }
        // The message is sent only when it is non-empty.
        if (!StringChecks.isEmpty(message)) {
            req.addDataItem("message", message);
        }
        // Both options are always sent, whether true or false.
        req.addOptionItem("email_off", muted);
        req.addOptionItem("invite_directly", inviteDirectly);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "inviteMembers(), request={}", req);
        ActionCallbackListener2 l = new ActionCallbackListener2(callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void markBinderAsFavorite(UserBinder binder, boolean favorite, Interactor.Callback<Void> callback) {
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "markBinderAsFavorite()");
        String requestID = UUID.randomUUID().toString();
        // The flag picks one of two request types. The binder's getId value goes into the item id,
        // and a null binder throws at getObjectId.
        String reqType = favorite ? "FAVORITE_BOARD" : "UNFAVORITE_BOARD";
        JsonRequest req = new JsonRequest(reqType);
        req.setRequestId(requestID);
        req.setObjectId(binder.getObjectId());
        req.setItemId(binder.getId());
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "markBinderAsFavorite(), request={}", req);
        FavoriteBinderResponseListener l = new FavoriteBinderResponseListener(callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void markBinderAsRead(UserBinder binder, Interactor.Callback<Void> callback) {
        // The binder's getId value is sent as userboard_id, not its binder id, and its object id
        // addresses the request.
        JsonRequest req = a_2.g("USER_CLEAR_USERBOARD_UNREAD_BADGE");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("userboard_id", binder.getId());
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "markBinderAsRead(), request={}", req);
        CallbackResultListener2 l = new CallbackResultListener2(callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void mute(UserBinder binder, boolean on, Interactor.Callback<Void> callback) {
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "mute()");
        // mute(b, true) sends level 20 and mute(b, false) sends 0. The call goes through
        // setNotificationLevel, so a null binder produces error 404 there.
        int pushNotificationLevel = on ? 20 : 0;
        setNotificationLevel(binder, pushNotificationLevel, callback);
    }

    @Override
    public void queryBinder(String binderId, Interactor.Callback<UserBinder> callback) {
        // An empty id is reported to the callback as error -1 instead of being dropped silently.
        if(StringChecks.isEmpty(binderId)) {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "queryBinder(), <binderId> cannot be empty!");
            if (callback != null) {
                callback.onError(-1, "binder id is null!");
            }
            return;
        }
        JsonRequest req = a_2.u("USER_QUERY_USERBOARD_BY_BOARD_ID");
        JsonRequestHelper.addRequestData(binderSdk, req, "id", binderId);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "queryBinder(), req={}", req);
        UserBinderLookupListener l = new UserBinderLookupListener(this, callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void queryMeet(String meetId, Interactor.Callback<UserBinder> callback) {
        // An empty meet key only logs a warning, and the callback is never called.
        if (StringChecks.isEmpty(meetId)) {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "queryMeet(), <meetId> cannot be empty!");
            return;
        }

        JsonRequest req = a_2.u("USER_QUERY_USERBOARD_BY_MEET_KEY");
        JsonRequestHelper.addRequestData(binderSdk, req, "meet_key", meetId);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "queryMeet(), req={}", req);
        UserBinderResponseListener2 l = new UserBinderResponseListener2(this, callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void registerConnectionStatusCallback(Interactor.Callback<Integer> callback) {
        // A non-null callback first removes any earlier listener, so only one is ever registered.
        // A null callback unregisters the current one and clears the field.
        if (callback != null) {
            if (this.connectionStatusListener != null) {
                binderSdk.removeConnectionStateListener(this.connectionStatusListener);
            }
            this.connectionStatusListener = new ConnectionStateCallback(callback);
            binderSdk.addConnectionStateListener(this.connectionStatusListener);
        } else {
            if (this.connectionStatusListener != null) {
                binderSdk.removeConnectionStateListener(this.connectionStatusListener);
                this.connectionStatusListener = null;
            }
        }
    }

    @Override
    public void retrieveBinders(boolean isExceptMeets, Interactor.Callback<Collection<UserBinder>> callback) {
        // The null check runs before any request is built. The except_meet filter is added only
        // when meets are to be excluded.
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }
        JsonRequest req = a_2.u("RETRIEVE_TIMELINE_V1");
        req.setObjectId(binderSdk.getUserId());
        if(isExceptMeets) {
            req.addFilter("except_meet");
        }
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "retrieveBinders(), request={}", req);
        UserBindersResponseListener l = new UserBindersResponseListener(this, callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void retrieveConversations(InviteesVO inviteesVO, Interactor.Callback<List<UserBinder>> callback) {
        // A null value only logs a warning, unlike retrieveSimilarBinders, which throws. The ids
        // are then added under the same keys and rules as in startConversation.
        if (inviteesVO == null) {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "retrieveConversations(), <inviteesVO> cannot be null!!");
            return;
        }

        JsonRequest req = a_2.u("GET_CONVERSATION");
        req.setObjectId(binderSdk.getUserId());

        List<String> emails = inviteesVO.getEmails();
        if (emails != null && !emails.isEmpty()) {
            req.addDataItem("emails", emails);
        }
        List<String> userIds = inviteesVO.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }
        List<String> uniqueIds = inviteesVO.getUniqueIds();
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            req.addDataItem("unique_ids", uniqueIds);
        }
        Map<String, List<String>> orgIds = inviteesVO.getOrgIds();
        if (orgIds != null && !orgIds.isEmpty()) {
            List<Map<String, Object>> uniqueIdObjects = new ArrayList<>();
            for (String orgId : orgIds.keySet()) {
                Map<String, Object> uniqueIdObject = new HashMap<>();
                uniqueIdObject.put("org_id", orgId);
                List<String> uids = orgIds.get(orgId);
                uniqueIdObject.put("unique_ids", uids);
                uniqueIdObjects.add(uniqueIdObject);
            }
            req.addDataItem("cross_org_unique_ids", uniqueIdObjects);
        }

        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "retrieveConversations(), req={}", req);
        UserBoardsResponseListener l = new UserBoardsResponseListener(this, callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void retrieveSimilarBinders(InviteesVO invitees,
            final Interactor.Callback<List<UserBinder>> callback) {
        if (invitees == null) {
            throw new IllegalArgumentException("<invitees> must not be null");
        }
        JsonRequest req = a_2.u("GET_SIMILAR_BOARD");
        req.setObjectId(binderSdk.getUserId());
        List<String> emails = invitees.getEmails();
        if (emails != null && !emails.isEmpty()) {
            // The email list goes under the key "email" here. Team ids are included, but unique
            // ids and organization ids are not.
            req.addDataItem("email", emails);
        }
        List<String> userIds = invitees.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }
        List<String> teamIds = invitees.getTeamIds();
        if (teamIds != null && !teamIds.isEmpty()) {
            req.addDataItem("team_ids", teamIds);
        }
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "retrieveSimilarBinders(), req={}", req);
        UserBindersListener l = new UserBindersListener(this, callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void setNotificationLevel(final UserBinder userBinder, final int pushNotificationLevel, final Interactor.Callback<Void> callback) {
        // With no binder, the callback gets error 404 and nothing is sent. Otherwise the request
        // is addressed to the signed-in user, with the binder's getId value as the item id.
        if (userBinder == null) {
            if (callback != null) {
                callback.onError(404, "no user board.");
            }
            return;
        }
        JsonRequest req = a_2.u("UPDATE_NOTIFICATION_LEVEL");
        req.setObjectId(binderSdk.getUserId());
        req.setItemId(userBinder.getId());
        req.addDataItem("push_notification_level", pushNotificationLevel);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(),
                "setNotificationLevel: req={}", req);
        ActionResultListener l = new ActionResultListener(callback);
        binderSdk.sendRequest(req, l);
    }

    @Override
    public void setOnUserBinderCallback(OnUserBinderCallback callback) {
        this.userBinderCallback = callback;
    }

    @Override
    @Deprecated
    public void startConversation(final InviteesVO invitees, final Interactor.Callback<UserBinder> callback) {
        // Forwards to the three-argument form with inviteDirectly set to false.
        startConversation(invitees, false, callback);
    }

    @Override
    public void subscribe(boolean isExceptMeets, final Interactor.Callback<Collection<UserBinder>> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }
        // A new subscription starts only when none is open. Its listener is registered under the
        // new id before the long request is sent, so pushes tagged with that id already have a
        // receiver. A second call, made without unsubscribe in between, sends nothing and hands
        // the current cache contents to the callback.
        if (StringChecks.isEmpty(subscribeId)) {
            subscribeId = UUID.randomUUID().toString();
            UserBindersSubscribeListener l = new UserBindersSubscribeListener(this, callback);
            binderSdk.registerSubscribeListener(subscribeId, l);
            JsonRequest req = new JsonRequest("RETRIEVE_TIMELINE_V1");
            req.setRequestId(subscribeId);
            req.setObjectId(binderSdk.getUserId());
            req.setSubscribe(true);
            if (isExceptMeets) {
                req.addFilter("except_meet");
            }
            Log.v(UserBindersInteractorImpl.class.getSimpleName(), "subscribe(), request={}", req);
            binderSdk.sendLongRequest(req);
        } else {
            Log.w(UserBindersInteractorImpl.class.getSimpleName(),
                    "subscribe(), it is already subscribed, please call unsubscribe() first!");
            if (callback != null) {
                callback.onCompleted(binderCache.values());
            }
        }
    }

    @Override
    public void unsubscribe() {
        // The listener is unregistered and the id cleared, so the next subscribe opens a new
        // subscription. The cache is kept; only cleanup empties it.
        if (!StringChecks.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    @Override
    public void startConversation(final InviteesVO invitees, boolean inviteDirectly, final Interactor.Callback<UserBinder> callback) {
        // Null invitees throw at once. The request has no object id, team ids are not sent, and
        // when every list is empty it goes out with only the invite_directly option.
        if (invitees == null) {
            throw new IllegalArgumentException("invitees must not be null");
        }
        JsonRequest req = new JsonRequest("CREATE_CONVERSATION");
        req.setRequestId(UUID.randomUUID().toString());
        List<String> emails = invitees.getEmails();
        if (emails != null && !emails.isEmpty()) {
            req.addDataItem("emails", emails);
        }
        List<String> userIds = invitees.getUserIds();
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }
        List<String> uniqueIds = invitees.getUniqueIds();
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            req.addDataItem("unique_ids", uniqueIds);
        }
        Map<String, List<String>> orgIds = invitees.getOrgIds();
        if (orgIds != null && !orgIds.isEmpty()) {
            List<Map<String, Object>> uniqueIdObjects = new ArrayList<>();
            for (String orgId : orgIds.keySet()) {
                Map<String, Object> uniqueIdObject = new HashMap<>();
                uniqueIdObject.put("org_id", orgId);
                List<String> uids = orgIds.get(orgId);
                uniqueIdObject.put("unique_ids", uids);
                uniqueIdObjects.add(uniqueIdObject);
            }
            req.addDataItem("cross_org_unique_ids", uniqueIdObjects);
        }
        req.addOptionItem("invite_directly", inviteDirectly);
        Log.i(UserBindersInteractorImpl.class.getSimpleName(), "startConversation(), request={}", req);
        // Uses the same listener type as fetchUserBinder, with this interactor and the callback.
        UserBindersResponseListener2 l = new UserBindersResponseListener2(this, callback);
        binderSdk.sendRequest(req, l);
    }
}

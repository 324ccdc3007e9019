/*
 * Builds and sends server requests for one binder object through the SDK taken from SdkFactory,
 * passing each caller's callback to a listener object that handles the response. Nearly every
 * request carries the binder's object id, so load() must set that id before other calls are
 * useful. Subscriptions for board state, members, tags, waiting users and transactions register a
 * listener under a random UUID, use the same UUID as the request id and keep it in a field, and
 * cleanup() unregisters them. onSubscribeResponse turns a board subscription response into
 * binderState and OnBinderCallback events. handleMembersResponse merges a member list into
 * membersById, a cache that the event handling also fills.
 */
package com.belrazo.binder.model.interactor;

import android.text.TextUtils;
import android.util.Base64;

import app.text.StringChecks;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.core.internal.BinderTagsListener;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.core.internal.PublicViewUrlResponseListener4;
import com.belrazo.core.internal.PublicViewUrlSimpleResponseListener;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BinderInteractorImpl implements BinderInteractor {
    private static final String TAG = "BinderInteractorImpl";

    /**
     * Taken from SdkFactory once, at construction. Every request, listener registration and
     * property read in this class goes through this one instance.
     */
    public final MxBinderSdk binderSdk;

    /**
     * Set by init() and cleared by cleanup(). onSubscribeResponse checks it for null before each
     * use, so state changes and events that arrive while it is null reach no one.
     */
    public BinderInteractor.OnBinderCallback binderCallback;
    /**
     * Set by setOnRoomUserCallback() and cleared by cleanup().
     */
    public BinderInteractor.OnRoomUserCallback roomUserCallback;
    /**
     * Set by setOnTransactionCallback(). Unlike binderCallback and roomUserCallback, cleanup()
     * leaves it in place.
     */
    public BinderInteractor.OnTransactionCallback transactionCallback;
    /**
     * Set by init(), which writes null here when the one-argument form is used. cleanup() does not
     * clear it.
     */
    public BinderInteractor.OnBinderTagCallback binderTagCallback;
    /**
     * Null until onSubscribeResponse sees a board state. It is read by isLoadSuccess() and by the
     * UPTODATE branch, which uses it to tell a first load from a later refresh. cleanup() sets it
     * back to null.
     */
    public Constants.BinderState binderState;

    /**
     * Created on the first subscribeBinder() call and reused by later calls, so only one board
     * listener is registered per subscription. A non-empty value is what tells cleanup() to send
     * UNSUBSCRIBE_BOARD.
     */
    public String binderSubscribeId;
    /**
     * This id and the three below follow one pattern. Each subscribe call unregisters the listener
     * under the old id, then registers a new listener under a fresh UUID. cleanup() unregisters
     * whatever id is left and nulls it.
     */
    public String membersSubscribeId;
    public String tagsSubscribeId;
    public String roomUsersSubscribeId;
    public String transactionsSubscribeId;
    /**
     * Static, so one count is shared by every instance. Each subscribeBinder() call adds one, even
     * when it reuses the existing id. Each cleanup() that finds binderSubscribeId removes one. In
     * the shown code it is only logged.
     */
    public static int subscribeCount;

    public final HashMap pendingMap;

    /**
     * Maps a member id string to its BinderMember. handleMembersResponse adds the members from a
     * list response, and the typing and enter events in onSubscribeResponse add placeholder
     * members. Nothing in this class removes entries, so a member cached once is reused by every
     * later event and member list.
     */
    public final HashMap membersById;

    public final HashMap tagCache;

    public final HashMap readStatusCache;
    /** The binder's transactions by id, filled by TransactionSubscribeListener. */
    public final HashMap transactions = new HashMap();

    /**
     * Source binder for every request built here. After construction it is non-null, but it is
     * public and can be replaced, which is why several methods still check it for null.
     */
    public BinderObject binder;

    public BinderInteractorImpl() {
        this(new BinderObject());
    }

    public BinderInteractorImpl(BinderObject binder) {
        this.pendingMap = new HashMap();

        this.binderSdk = SdkFactory.getBinderSdk();

        this.binder = binder;
        // A null argument falls back to an empty BinderObject, so later calls can read
        // binder.getObjectId() without a check. The object id stays unset until load() sets it.
        if (this.binder == null) {
            this.binder = new BinderObject();
        }
        this.membersById = new HashMap();
        this.tagCache = new HashMap();
        this.readStatusCache = new HashMap();
    }

    @Override
    public void init(BinderInteractor.OnBinderCallback binderCallback) {
        // Delegates with a null tag callback, so it also clears any tag callback set by an earlier
        // two-argument call.
        init(binderCallback, null);
    }

    @Override
    public void init(BinderInteractor.OnBinderCallback binderCallback,
                                  BinderInteractor.OnBinderTagCallback tagCallback) {
        // Only stores the callbacks; nothing is subscribed until load() runs. init() should come
        // first, because board events that arrive before it see a null binderCallback and are
        // dropped.
        this.binderCallback = binderCallback;
        this.binderTagCallback = tagCallback;
    }

    @Override
    public BinderObject getBinder() {
        return this.binder;
    }

    @Override
    public void load(UserBinder userBinder, Interactor.Callback<Constants.BinderState> callback) {
        // A null userBinder reports 404 to the callback and sends nothing. Otherwise the binder id
        // is copied into the binder object before the subscription is started, because
        // subscribeBinder() reads that id.
        if (userBinder == null) {
            if (callback != null) {
                callback.onError(404, "No binder object");
            }
            return;
        }
        this.binder.setObjectId(userBinder.getBinderId());
        subscribeBinder(callback);
    }

    @Override
    public void load(String binderId, Interactor.Callback<Constants.BinderState> callback) {
        // Rejects a null or empty id with 404, the same way as the UserBinder overload. A valid id
        // overwrites the binder's object id even if a different binder was loaded before.
        if (StringChecks.isEmpty(binderId)) {
            if (callback != null) {
                callback.onError(404, "No binder id");
            }
            return;
        }
        this.binder.setObjectId(binderId);
        subscribeBinder(callback);
    }

    @Override
    public boolean isLoadSuccess() {
        // Only READY and UPTODATE count as loaded. MEET_UPTODATE, NONE and null all give false, so
        // a binder whose only state so far is MEET_STATE_UPTODATE reports false here.
        return (binderState == Constants.BinderState.READY ||
                binderState == Constants.BinderState.UPTODATE);
    }

    @Override
    public UserBinder getUserBinder() {
        if (binder == null) {
            return null;
        }
        return binder.getUserBinder();
    }

    @Override
    public void retrieveMembers(Interactor.Callback<List<BinderMember>> callback) {
        // The default here skips restricted members (true), whereas the one-argument
        // subscribeMembers() defaults to false.
        retrieveMembers(true, callback);
    }

    @Override
    public void retrieveMembers(boolean skipRestricted, Interactor.Callback<List<BinderMember>> callback) {
        // A null binder only logs a warning, so the callback is never called in that case.
        if (binder == null) {
            Log.w(TAG, "retrieveMembers(), <mBinder> cannot be null!");
            return;
        }
        // Unlike the subscription variants, this is a one-shot RETRIEVE_LIST request for the
        // "users" property. The reply goes to LongPressCallback together with the skipRestricted
        // flag.
        JsonRequest req = a_2.u("RETRIEVE_LIST");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("property", "users");
        Log.i(TAG, "retrieveMembers(), req={}", req);
        binderSdk.sendRequest(req, new LongPressCallback(this, callback, skipRestricted));
    }

    @Override
    public void subscribeMembers(Interactor.Callback<List<BinderMember>> callback) {
        // Defaults to keeping restricted members, the opposite of retrieveMembers(callback).
        subscribeMembers(false, callback);
    }

    @Override
    public void subscribeMembers(boolean skipRestricted, Interactor.Callback<List<BinderMember>> callback) {
        // Any previous members subscription is dropped first, so at most one members listener is
        // registered per instance.
        if (!StringChecks.isEmpty(membersSubscribeId)) {
            binderSdk.unregisterSubscribeListener(membersSubscribeId);
            membersSubscribeId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The listener is registered under the new UUID before the request is sent, and the same
        // UUID becomes the request id. That shared id ties the subscription to
        // BinderMembersUpdateHandler.
        membersSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(membersSubscribeId, new BinderMembersUpdateHandler(this, callback, skipRestricted));
        req.setRequestId(membersSubscribeId);
        req.setObjectId(binder.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "users");

        Log.i(TAG, "subscribeMembers(), req={}", req);
        // Unlike one-shot requests, subscriptions are sent with sendLongRequest() and no listener
        // argument. Their replies are tied to the listener only through the registered request id.
        binderSdk.sendLongRequest(req);
    }

    @Override
    public boolean isSendNotificationOff() {
        // Reads the per-binder setting that the invite methods and updateThumbnail() check before
        // marking their requests silent.
        return binderSdk.isSendNotificationOff(binder.getObjectId());
    }

    @Override
    public void setSendNotificationOff(boolean off) {
        binderSdk.setSendNotificationOff(binder.getObjectId(), off);
    }

    /**
     * Can be called more than once. The listener, with the callback given on the first call, is
     * registered only while binderSubscribeId is empty. Later calls resend SUBSCRIBE_BOARD under
     * the same id, and the new callback argument is not registered.
     */
    public final void subscribeBinder(Interactor.Callback callback) {

        if (StringChecks.isEmpty(binderSubscribeId)) {
            binderSubscribeId = UUID.randomUUID().toString();
            binderSdk.registerSubscribeListener(binderSubscribeId,
                    new BinderResponseListener2(this, callback));
        }

        JsonRequest req = new JsonRequest("SUBSCRIBE_BOARD");
        req.setObjectId(binder.getObjectId());
        req.setRequestId(binderSubscribeId);
        req.setSubscribe(true);

        Log.i(TAG, "subscribe(), req={}", req);
        binderSdk.sendLongRequest(req);
        // The count rises on every call, including resubscribes under an existing id, while
        // cleanup() lowers it only once.
        subscribeCount++;
        Log.i(TAG, "subscribe(), mSubscribeCount={}", subscribeCount);
    }

    @Override
    public void cleanup() {
        if (!StringChecks.isEmpty(binderSubscribeId)) {
            JsonRequest req = new JsonRequest("UNSUBSCRIBE_BOARD");
            req.setObjectId(binder.getObjectId());
            // The unsubscribe gets its own fresh request id rather than binderSubscribeId. It is
            // sent with a null listener, so no reply is handled.
            req.setRequestId(UUID.randomUUID().toString());

            binderSdk.sendRequest(req, null);
            Log.i(TAG, "cleanup(), mBinderSubscribeRequestId={}", binderSubscribeId);
            binderSdk.unregisterSubscribeListener(binderSubscribeId);
            binderSubscribeId = null;
            Log.i(TAG, "unsubscribe(), mSubscribeCount={}", --subscribeCount);
        }
        if (!StringChecks.isEmpty(membersSubscribeId)) {
            binderSdk.unregisterSubscribeListener(membersSubscribeId);
            membersSubscribeId = null;
        }
        if (!StringChecks.isEmpty(tagsSubscribeId)) {
            binderSdk.unregisterSubscribeListener(tagsSubscribeId);
            tagsSubscribeId = null;
        }
        if (!StringChecks.isEmpty(roomUsersSubscribeId)) {
            binderSdk.unregisterSubscribeListener(roomUsersSubscribeId);
            roomUsersSubscribeId = null;
        }
        if (!StringChecks.isEmpty(transactionsSubscribeId)) {
            binderSdk.unregisterSubscribeListener(transactionsSubscribeId);
            transactionsSubscribeId = null;
        }
        // Resetting binderState means a later load() starts again as a first load.
        // onSubscribeResponse then reports onBinderLoadSuccess(true) instead of onBinderUpToDate()
        // for the first UPTODATE.
        binderState = null;
        binderCallback = null;
        roomUserCallback = null;
        // don't nullify binder!
    }

    @Override
    public BinderResource getMeetRecordResource() {
        String objPty = binderSdk.getPropertyStringValue(binder.getObjectId(), "", "meet_record_resource");
        if (!StringChecks.isEmpty(objPty)) {
            BinderResource resource = new BinderResource();
            resource.setId(objPty);
            resource.setObjectId(binder.getObjectId());

            return resource;
        }
        return null;
    }

    @Override
    public List<BinderResource> getAllMeetRecordResources() {
        List<BinderResource> res = new ArrayList<>();
        ArrayList<String> objPty = binderSdk.getPropertyStringArrayValue(binder.getObjectId(), "", "meet_record_all_resources");
        if (objPty != null) {
            for (String id : objPty) {
                if (StringChecks.isEmpty(id)) {
                    continue;
                }

                BinderResource resource = new BinderResource();
                resource.setId(id);
                resource.setObjectId(binder.getObjectId());
                res.add(resource);
            }
        }
        return res;
    }

    @Override
    public BinderResource getMeetRecordResource(long sequence) {
        ArrayList<String> objPty = binderSdk.getPropertyStringArrayValue(binder.getObjectId(), "", "meet_record_all_resources");
        if (objPty != null) {
            for (String id : objPty) {
                if (StringChecks.isEmpty(id)) {
                    continue;
                }

                BinderResource resource = new BinderResource();
                resource.setId(id);
                resource.setObjectId(binder.getObjectId());
                if (resource.getSequence() == sequence) {
                    return resource;
                }
            }
        }
        return null;
    }

    @Override
    public void fetchMeetRecordingPublicViewUrl(final OnRequestPublicViewUrlCallback callback) {
        JsonRequest req = a_2.u("GET_MEET_RECORDING_PUBLIC_URL");
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "fetchMeetRecordingPublicViewUrl(), req={}", req);
        binderSdk.sendRequest(req, new PublicViewUrlSimpleResponseListener(callback));
    }

    @Override
    public void fetchPublicViewUrl(BinderResource resource, OnRequestPublicViewUrlCallback callback) {
        if (resource == null) {
            Log.w(TAG, "fetchPublicViewUrl(), <resource> is null");
            return;
        }
        JsonRequest req = a_2.u("GET_RESOURCE_PUBLIC_URL");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("resource_id", resource.getId());
        Log.i(TAG, "fetchPublicViewUrl(), req={}", req);
        binderSdk.sendRequest(req, new PublicViewUrlResponseListener4(callback));
    }

    @Override
    public void inviteMembers(InviteesVO invitees, int accessType, String welcomeTxt, boolean isNotifEmailRequired, Interactor.Callback<Void> callback) {
        inviteMembers(invitees, accessType, welcomeTxt, isNotifEmailRequired, false, callback);
    }

    /**
     * Builds BOARD_INVITE from an InviteesVO. Each id list is added only when it is non-null and
     * non-empty, so the server never receives empty arrays. The request is marked silent when
     * notifications are off for this binder. invitees must be non-null.
     */
    public final void sendInvites2(InviteesVO invitees, int accessType, String welcomeTxt, boolean isNotifEmailRequired, boolean isNotifRequired, Interactor.Callback callback) {
        Log.i(TAG, "sendInvites()");
        JsonRequest req = new JsonRequest("BOARD_INVITE");
        RequestIdHelper.assignRequestId(req);
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("access_type", accessType);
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
        if (!StringChecks.isEmpty(welcomeTxt)) {
            req.addDataItem("message", welcomeTxt);
        }
        // Reshapes the org map into a list of objects. For example, {"o1": ["u1", "u2"]} becomes
        // [{"org_id": "o1", "unique_ids": ["u1", "u2"]}]. The order of the list entries follows
        // the map's key iteration.
        Map<String, List<String>> orgIdsMap = invitees.getOrgIds();
        if (orgIdsMap != null && !orgIdsMap.isEmpty()) {
            List<Map<String, Object>> orgList = new ArrayList<>();
            for (String orgId : orgIdsMap.keySet()) {
                Map<String, Object> orgMap = new HashMap<>();
                orgMap.put("org_id", orgId);
                orgMap.put("unique_ids", orgIdsMap.get(orgId));
                orgList.add(orgMap);
            }
            req.addDataItem("cross_org_unique_ids", orgList);
        }
        // Both options are always sent. email_off takes isNotifEmailRequired exactly as passed.
        req.addOptionItem("email_off", isNotifEmailRequired);
        req.addOptionItem("invite_directly", isNotifRequired);
        Log.i(TAG, "sendInvites(), request={}", req);
        binderSdk.sendRequest(req, new NoResultResponseListener(callback));
    }

    @Override
    public void inviteMembers(InviteesVO invitees, int accessType, String welcomeTxt, boolean isNotifEmailRequired,
                             boolean isNotifRequired, Interactor.Callback<Void> callback) {
        boolean isOwner = false;
        boolean isDelegate = false;
        if (binder != null) {
            BinderMember ownerDelegate = binder.getMyselfInBinder();
            isOwner = ownerDelegate != null && ownerDelegate.isOwner();
            isDelegate = ownerDelegate != null && ownerDelegate.isDelegate();
        }
        if (!isOwner && !isDelegate) {
            // Neither owner nor delegate: check the owner's capabilities first
            fetchOwnerCap(new OwnerCapInviteCallback(this, invitees, accessType, welcomeTxt, isNotifEmailRequired, isNotifRequired, callback));
            return;
        }
        sendInvites2(invitees, accessType, welcomeTxt, isNotifEmailRequired, isNotifRequired, callback);
    }

    @Override
    public void sendInvite(List<String> emails,
                           List<String> userIds,
                           List<String> uniqueIds,
                           List<String> teamIds,
                           List<Map<String, Object>> crossOrgUniqueIds,
                           int accessType,
                           String welcomeTxt,
                           boolean isNotifEmailRequired,
                           boolean isNotifRequired,
                           Interactor.Callback<Void> callback) {
        Log.i(TAG, "sendInvite()");
        JsonRequest req = new JsonRequest("BOARD_INVITE");
        RequestIdHelper.assignRequestId(req);
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("access_type", accessType);
        if (emails != null && !emails.isEmpty()) {
            req.addDataItem("emails", emails);
        }
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            req.addDataItem("unique_ids", uniqueIds);
        }
        if (teamIds != null && !teamIds.isEmpty()) {
            req.addDataItem("team_ids", teamIds);
        }
        if (!StringChecks.isEmpty(welcomeTxt)) {
            req.addDataItem("message", welcomeTxt);
        }
        if (crossOrgUniqueIds != null && !crossOrgUniqueIds.isEmpty()) {
            req.addDataItem("cross_org_unique_ids", crossOrgUniqueIds);
        }
        req.addOptionItem("email_off", isNotifEmailRequired);
        req.addOptionItem("invite_directly", isNotifRequired);
        Log.i(TAG, "sendInvite(), request={}", req);
        binderSdk.sendRequest(req, new NullResultResponseListener2(callback));
    }

    @Override
    public void sendInvite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, List<Map<String, Object>> crossOrgUniqueIds,
            int accessType, String welcomeTxt, boolean isNotifEmailRequired, boolean isNotifRequired, boolean isMeet, Interactor.Callback<Void> callback) {
        Log.i(TAG, "sendInvite()");
        JsonRequest req = new JsonRequest("BOARD_INVITE");
        RequestIdHelper.assignRequestId(req);
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("access_type", accessType);
        if (emails != null && !emails.isEmpty()) {
            req.addDataItem("emails", emails);
        }
        if (userIds != null && !userIds.isEmpty()) {
            req.addDataItem("user_ids", userIds);
        }
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            req.addDataItem("unique_ids", uniqueIds);
        }
        if (teamIds != null && !teamIds.isEmpty()) {
            req.addDataItem("team_ids", teamIds);
        }
        if (!StringChecks.isEmpty(welcomeTxt)) {
            req.addDataItem("message", welcomeTxt);
        }
        if (crossOrgUniqueIds != null && !crossOrgUniqueIds.isEmpty()) {
            req.addDataItem("cross_org_unique_ids", crossOrgUniqueIds);
        }
        req.addOptionItem("email_off", isNotifEmailRequired);
        req.addOptionItem("invite_directly", isNotifRequired);
        req.addOptionItem("is_meet", isMeet);
        Log.i(TAG, "sendInvite(), request={}", req);
        binderSdk.sendRequest(req, new SimpleAckListener(callback));
    }

    @Override
    public void removeMember(BinderMember member, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("BOARD_EXPEL_USER");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("user_id", member.getId());
        Log.i(TAG, "removeMember(), req={}", req);
        binderSdk.sendRequest(req, new ActionResponseListener(callback));
    }

    @Override
    public void createTags(Map<String, String> tags, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("BOARD_CREATE_TAG");
        if (tags != null) {
            List<JSONObject> list = new ArrayList<>();
            Set<Map.Entry<String, String>> entries = tags.entrySet();
            try {
                for (Map.Entry<String, String> entry : entries) {
                    if (entry == null) {
                        continue;
                    }

                    String k = entry.getKey();
                    String v = entry.getValue();
                    if (StringChecks.isNotEmpty(k) && StringChecks.isNotEmpty(v)) {
                        JSONObject obj = new JSONObject();
                        obj.put("key", k);
                        obj.put("value", v);
                        list.add(obj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!list.isEmpty()) {
                req.addDataItem("tags", list);
            }
        }
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "createTags(), req={}", req);
        binderSdk.sendRequest(req, new RequestSuccessResponseHandler(callback));
    }

    @Override
    public void createUniqueTags(Map<String, String> tags, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("BOARD_CREATE_OR_UPDATE_TAG");
        if (tags != null) {
            List<JSONObject> list = new ArrayList<>();
            Set<Map.Entry<String, String>> entries = tags.entrySet();
            JSONObject obj = null;
            try {
                for (Map.Entry<String, String> entry : entries) {
                    if (entry == null) {
                        continue;
                    }
                    String k = entry.getKey();
                    String v = entry.getValue();
                    if (StringChecks.isNotEmpty(k) && StringChecks.isNotEmpty(v)) {
                        obj = new JSONObject();
                        obj.put("key", k);
                        obj.put("value", v);
                        list.add(obj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!list.isEmpty()) {
                req.addDataItem("tags", list);
            }
        }
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "createUniqueTags(), req={}", req);
        binderSdk.sendRequest(req, new RequestSuccessCallbackListener(callback));
    }

    @Override
    public boolean canWrite() {
        // Compares the binder's access type with 200. For example, 200 or 300 gives true and 100
        // gives false.
        int accessType = binder.getAccessType();
        return accessType >= 200;
    }

    @Override
    public void subscribeTags() {
        if (binder == null) {
            Log.w(TAG, "subscribeTags: <mBinder> cannot be null!");
            return;
        }

        if (!StringChecks.isEmpty(tagsSubscribeId)) {
            binderSdk.unregisterSubscribeListener(tagsSubscribeId);
            tagsSubscribeId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        tagsSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(tagsSubscribeId, new BinderTagsListener(this));
        req.setSubscribe(true);
        req.setRequestId(tagsSubscribeId);
        req.setObjectId(binder.getObjectId());
        req.addDataItem("property", "tags");

        Log.i(TAG, "subscribeTags: req={}", req);
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void subscribeRoomUsers(Interactor.Callback<List<SessionRoster>> callback) {
        if (!StringChecks.isEmpty(roomUsersSubscribeId)) {
            binderSdk.unregisterSubscribeListener(roomUsersSubscribeId);
            roomUsersSubscribeId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        roomUsersSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(roomUsersSubscribeId, new BinderWaitingUsersListener(this, callback));
        req.setRequestId(roomUsersSubscribeId);
        req.setObjectId(binder.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "waiting_users");

        Log.i(TAG, "subscribeRoomUsers(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void subscribeTransactions(Interactor.Callback<List<BinderTransaction>> callback) {
        if (!StringChecks.isEmpty(transactionsSubscribeId)) {
            binderSdk.unregisterSubscribeListener(transactionsSubscribeId);
            transactionsSubscribeId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        transactionsSubscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(transactionsSubscribeId, new TransactionSubscribeListener(this, callback));
        req.setRequestId(transactionsSubscribeId);
        req.setObjectId(binder.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "transactions");

        Log.i(TAG, "subscribeTransactions(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void renameBinder(String binderName, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_BOARD");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("name", binderName == null ? "" : binderName);
        Log.i(TAG, "renameBinder(), req={}", req);
        binderSdk.sendRequest(req, new StatusCallbackListener(callback));
    }

    @Override
    public void updateDescription(String description, Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("UPDATE_BOARD");
        String requestId = UUID.randomUUID().toString();
        if (description == null) {
            description = "";
        }
        req.setObjectId(binder.getObjectId());
        req.setRequestId(requestId);
        req.addDataItem("description", description);
        Log.i(TAG, "updateDescription(), request={}", req);
        binderSdk.sendRequest(req, new DeleteBinderResponseListener(callback));
    }

    @Override
    public void updateThumbnail(String coverPath, String coverName, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("UPLOAD_BOARD_COVER");
        req.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            req.setSilent(true);
        }
        req.addDataItem("cover_path", coverPath);
        if (!StringChecks.isEmpty(coverName)) {
            req.addDataItem("cover_name", coverName);
        }
        binderSdk.sendRequest(req, new CompletionCallbackListener(callback));
    }

    @Override
    public void changeMemberRole(final BinderMember member, int accessType, Interactor.Callback<Void> callback) {
        if (member == null) {
            throw new IllegalArgumentException("<member> must not be null!");
        }
        JsonRequest req = new JsonRequest("BOARD_UPDATE_USER");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(member.getId());
        req.setObjectId(binder.getObjectId());
        req.addDataItem("access_type", accessType);
        Log.i(TAG, "changeMemberRole(), req={}", req);
        binderSdk.sendRequest(req, new VoidResultResponseListener(callback));
    }

    @Override
    public void leaveWaitingRoom(final SessionRoster rosterObj, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("DELETE_WAITING_USER");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("waiting_users", rosterObj.getId());
        Log.i(TAG, "leaveWaitingRoom: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerH2(callback));
    }

    @Override
    public void createRoomUser(String name, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("CREATE_WAITING_USER");
        req.setObjectId(binder.getObjectId());
        if (!StringChecks.isEmpty(name)) {
            req.addDataItem("name", name);
        }
        Log.i(TAG, "createRoomUser: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerC(callback));
    }

    @Override
    public void setRoomUserStatus(SessionRoster roster, Constants.WaitingStatus status, Interactor.Callback<Void> callback) {
        if (status == null) {
            Log.w(TAG, "setRoomUserStatus: <status> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_WAITING_USER");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(roster.getId());
        req.setObjectId(binder.getObjectId());
        req.addDataItem("waiting_user_status", status.name());
        Log.i(TAG, "setRoomUserStatus: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerC3(callback));
    }

    @Override
    public void setMemberAsOwner(BinderMember member, Interactor.Callback<Void> callback) {
        if (member == null) {
            throw new IllegalArgumentException("<member> must not be null!");
        }
        JsonRequest req = a_2.u("BOARD_SET_OWNER");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("boarduser_id", member.getId());
        Log.i(TAG, "setMemberAsOwner(), req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener2(callback));
    }

    @Override
    public void setMemberAsDelegate(BinderMember member, boolean isDelegated, Interactor.Callback<Void> callback) {
        if (member == null) {
            Log.w(TAG, "setMemberAsDelegate(), <member> must not be null!");
            return;
        }
        JsonRequest req = new JsonRequest("BOARD_SET_OWNER_DELEGATE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(member.getId());
        req.setObjectId(binder.getObjectId());
        req.addDataItem("is_owner_delegate", isDelegated);
        Log.i(TAG, "setMemberAsDelegate(), req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener9(callback));
    }

    @Override
    public void setOwnerDelegateEnabled(boolean enabled, Interactor.Callback<Void> callback) {
        JsonRequest req = new JsonRequest("BOARD_SET_OWNER_DELEGATE_OPTION");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("is_owner_delegate_enabled", enabled);
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "setOwnerDelegateEnabled(), req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener3(callback));
    }

    @Override
    public boolean isOwnerDelegateEnabled() {
        return binderSdk.getPropertyBoolValue(binder.getObjectId(), "", "is_owner_delegate_enabled");
    }

    @Override
    public boolean isMeetAutoRecordingEnabled() {
        return binderSdk.getPropertyBoolValue(binder.getObjectId(), "", "auto_recording");
    }

    @Override
    public void sendTypingIndication(Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("BOARD_SEND_TYPING_INDICATION");
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "sendTypingIndication(), req={}", req);
        binderSdk.sendRequest(req, new ResponseAckListener(callback));
    }

    @Override
    public void mute(boolean isMuted, Interactor.Callback<Void> callback) {
        Log.i(TAG, "mute()");
        String requestId = UUID.randomUUID().toString();
        String cmd = "MUTE_BOARD";
        if (!isMuted) {
            cmd = "UNMUTE_BOARD";
        }
        JsonRequest request = new JsonRequest(cmd);
        request.setRequestId(requestId);
        request.setObjectId(binder.getObjectId());
        request.setItemId(binder.getId());
        Log.i(TAG, "mute(), request={}", request);
        binderSdk.sendRequest(request, new PlainResponseListener(callback));
    }

    @Override
    public void deleteBinder(Interactor.Callback<Void> callback) {
        JsonRequest request = a_2.g("DELETE_BOARD");
        request.addDataItem("object_id", binder.getObjectId());
        Log.i(TAG, "deleteBinder(), request={}", request);
        binderSdk.sendRequest(request, new BinderDeleteResponseListener(callback));
    }

    @Override
    public void setOnRoomUserCallback(final BinderInteractor.OnRoomUserCallback callback) {
        this.roomUserCallback = callback;
    }

    @Override
    public void setOnTransactionCallback(BinderInteractor.OnTransactionCallback callback) {
        this.transactionCallback = callback;
    }

    @Override
    public void emailPublicViewUrl(BinderResource resource, List<String> emails, String welcomeTxt, Interactor.Callback<Void> callback) {
        if (resource == null) {
            Log.w(TAG, "emailPublicViewUrl(), no resource!");
            return;
        }

        if (emails == null || emails.isEmpty()) {
            Log.w(TAG, "emailPublicViewUrl(), <emails> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("EMAIL_RESOURCE_PUBLIC_URL");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("resource_id", resource.getId());
        req.addDataItem("emails", emails);
        if (StringChecks.isNotEmpty(welcomeTxt)) {
            req.addDataItem("message", welcomeTxt);
        }
        Log.i(TAG, "emailPublicViewUrl(), req={}", req);
        binderSdk.sendRequest(req, new EmptyResultResponseListener2(callback));
    }

    @Override
    public void emailPublicViewUrl(List<String> emails, String welcomeTxt, Interactor.Callback<Void> callback) {
        if (emails == null || emails.isEmpty()) {
            Log.w(TAG, "emailPublicViewUrl(), <emails> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("EMAIL_PUBLIC_URL");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("emails", emails);
        if (StringChecks.isNotEmpty(welcomeTxt)) {
            req.addDataItem("message", welcomeTxt);
        }
        Log.i(TAG, "emailPublicViewUrl(), req={}", req);
        binderSdk.sendRequest(req, new NullResultResponseListenerTwo(callback));
    }

    @Override
    public void copyResource(BinderResource resource, UserBinder binder, BinderFolder binderFolder, Interactor.Callback<Void> callback) {
        if (resource == null || binder == null) {
            Log.w(TAG, "copyResource(), <resource> or <binder> cannot be null");
            return;
        }
        JsonRequest req = a_2.u("BOARD_COPY_RESOURCE");
        req.setObjectId(this.binder.getObjectId());
        req.addDataItem("resource_id", resource.getId());
        req.addDataItem("to_board_id", binder.getBinderId());
        if (binderFolder != null) {
            req.addDataItem("to_folder_id", binderFolder.getId());
        }
        Log.i(TAG, "copyResource(), req={}", req);
        binderSdk.sendRequest(req, new ResultCallbackListener(callback));
    }

    @Override
    public void copyResource(BinderResource resource, String binderName, Interactor.Callback<Void> callback) {
        if (resource == null || StringChecks.isEmpty(binderName)) {
            Log.w(TAG, "copyResource(), <resource> or <binder> cannot be null");
            return;
        }
        JsonRequest req = a_2.u("BOARD_COPY_RESOURCE");
        req.setObjectId(this.binder.getObjectId());
        req.addDataItem("resource_id", resource.getId());
        req.addDataItem("to_new_board_name", binderName);
        Log.i(TAG, "copyResource(), req={}", req);
        binderSdk.sendRequest(req, new CompletionListener2(callback));
    }

    @Override
    public void copyTodo(BinderFlow binderFlow, UserBinder binder, Interactor.Callback<Void> callback) {
        if (binder == null) {
            Log.w(TAG, "copyTodo(), <destBinder> cannot be null");
            return;
        }
        JsonRequest req = a_2.u("BOARD_REQUEST_COPY_FLOW");
        req.setObjectId(this.binder.getObjectId());
        req.addDataItem("flow_id", binderFlow.getId());
        req.addDataItem("to_board_id", binder.getBinderId());
        Log.i(TAG, "copyTodo(), req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener5(callback));
    }

    @Override
    public void fetchBots(final Interactor.Callback<List<Bot>> callback) {
        if (binder == null) {
            Log.w(TAG, "fetchBots: no binder object");
            if (callback != null) {
                callback.onError(404, "No binder object");
            }
            return;
        }

        JsonRequest req = a_2.u("BOARD_GET_BOTS");
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "fetchBots: req={}", req);
        binderSdk.sendRequest(req, new BotsResponseListener(callback));
    }

    @Override
    public void fetchFeedStatus(BinderFeed feed, Interactor.Callback<List<BinderInteractor.ReadStatus>> callback) {
        if (feed == null) {
            Log.w(TAG, "fetchFeedStatus: no feed object");
            if (callback != null) {
                callback.onError(404, "no feed object");
            }
            return;
        }
        JsonRequest req = a_2.u("FEED_GET_READ_STATUS");
        req.setObjectId(binder.getObjectId());
        req.setItemId(feed.getId());
        Log.i(TAG, "fetchFeedStatus: req={}", req);
        binderSdk.sendRequest(req, new BinderMembersResponseListener(this, callback));
    }

    @Override
    public void deleteTodo(BinderFlow flow, final Interactor.Callback<Void> callback) {
        if (flow == null) {
            Log.w(TAG, "deleteTodo: cannot delete null to-do!");
            if (callback != null) {
                callback.onError(404, "no to-do object");
            }
            return;
        }
        JsonRequest req = new JsonRequest("PURE_FLOW_REQUEST_DELETE");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("item_id", flow.getId());
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "deleteTodo(), req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener10(callback));
    }

    @Override
    public void fetchFlow(EntityBase entity, final Interactor.Callback<BinderFlow> callback) {
        Log.i(TAG, "fetchFlow: entity={}", entity);
        if (entity == null) {
            Log.w(TAG, "fetchFlow: no entity!");
            if (callback != null) {
                callback.onError(404, "no item object");
            }
            return;
        }
        JsonRequest req = a_2.u("GET_FLOW_FROM_ITEMOBJECT");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("item_id", entity.getId());
        binderSdk.sendRequest(req, new FetchFlowResponseListener(this, callback));
    }

    @Override
    public void createTodo(String title, String description, List<String> mentions, Interactor.Callback<BinderFlow> callback) {
        if (StringChecks.isEmpty(title)) {
            throw new IllegalArgumentException("<title> must not be empty");
        }
        JsonRequest req = a_2.u("PURE_FLOW_REQUEST_CREATE");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("name", title);
        if (!StringChecks.isEmpty(description)) {
            req.addDataItem("note", description);
        }
        if (mentions != null && !mentions.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentions);
        }
        Log.i(TAG, "createTodo(), req={}", req);
        binderSdk.sendRequest(req, new FlowCreateResponseListener(this, callback));
    }

    @Override
    public void fetchOwnerCap(Interactor.Callback<Map<String, Object>> callback) {
        HashMap<String, Object> res = new HashMap<>();
        if (binder == null) {
            Log.w(TAG, "fetchOwnerCap: no binder object");
            if (callback != null) {
                callback.onError(404, "No binder object");
            }
            return;
        }

        String orgId = null;
        BinderMember owner = binder.getOwner();
        // An owner with a non-empty id is used directly, even when that owner's org id is null. In
        // that case the check below reports 404.
        if(owner != null && !TextUtils.isEmpty(owner.getId())) {
            orgId = owner.getOrgId();
        } else {
            /* If owner information missed, fall back to existing members
               If members from mixed organization, limit cross-organization capability.
             */
            List<String> orgIds = new ArrayList<>();
            List<BinderMember> members = binder.getMembers(true);
            if (null != members) {
                for (BinderMember m : members) {
                    String memberOrgId = m.getOrgId();
                    if (memberOrgId == null) {
                        memberOrgId = "";
                    }
                    if (!orgIds.contains(memberOrgId)) {
                        orgIds.add(memberOrgId);
                    }
                }
            }
            // Members from one org give that org. For example, orgs [A, A] give A, orgs [A, null]
            // collect [A, ""] and give null, and orgs [null] collect [""] and give "". No members
            // at all also gives null.
            if ( orgIds.size() == 1 ) {
                orgId = orgIds.get(0);
            } else {
                orgId = null;
            }
        }

        Log.i(TAG, "fetchOwnerCap: orgId={}", orgId);
        // Both null and the empty string end here as a 404 "No binder owner".
        if (!StringChecks.isEmpty(orgId)) {
            JsonRequest request = a_2.g("GET_ORG_GROUP_CAP");
            JsonRequestHelper.addRequestData(binderSdk, request, "group_id", orgId);
            binderSdk.sendRequest(request, new OwnerCapListener(res, callback));
        } else {
            Log.w(TAG, "fetchOwnerCap: no binder owner");
            if (callback != null) {
                callback.onError(404, "No binder owner");
            }
        }
    }

    @Override
    public void createSignatureFile(BinderFile binderFile, boolean includeAnnotations, final Interactor.Callback<SignatureFile> callback) {
        if (binderFile == null) {
            Log.w(TAG, "createSignatureFile: no original file!");
            return;
        }
        JsonRequest req = a_2.u("CREATE_BOARD_SIGNATURE");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("original_file", binderFile.getId());
        req.addDataItem("copy_annotations", includeAnnotations);
        Log.i(TAG, "createSignatureFile: req={}", req);
        binderSdk.sendRequest(req, new SignatureFileResponseListener(this, callback));
    }

    @Override
    public void updateSignatureFile(BinderFile signatureFile, String name, String orderNumber, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_BOARD_SIGNATURE");
        req.setObjectId(binder.getObjectId());
        req.setItemId(signatureFile.getId());

        if (!StringChecks.isEmpty(name)) {
            req.addDataItem("name", name);
        }

        if (!StringChecks.isEmpty(orderNumber)) {
            req.addDataItem("order_number", orderNumber);
        }

        Log.i(TAG, "updateSignatureFile: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerB3(callback));
    }

    @Override
    public void deleteSignatureFile(BinderFile binderFile, final Interactor.Callback<Void> callback) {
        if (binderFile == null) {
            Log.w(TAG, "deleteSignatureFile: < file> cannot be null!");
            return;
        }
        JsonRequest req = a_2.u("DELETE_BOARD_SIGNATURE");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("signature_id", binderFile.getId());
        Log.i(TAG, "deleteSignatureFile: req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerJ(callback));
    }

    @Override
    public void finalizeSignatureFile(BinderFile binderFile, Interactor.Callback<Void> callback) {
        if (binderFile == null) {
            Log.w(TAG, "finalizeSignatureFile: < file> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("START_SIGNATURE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(binderFile.getId());
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "finalizeSignatureFile: req={}", req);
        binderSdk.sendRequest(req, new ServerResultListener(callback));
    }

    @Override
    public void declineSignatureFile(BinderFile binderFile, String reason, Interactor.Callback<Void> callback) {
        if (binderFile == null) {
            Log.w(TAG, "declineSignatureFile: < file> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("DECLINE_SIGNATURE_ELEMENTS");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(binderFile.getId());
        req.setObjectId(binder.getObjectId());
        if (!StringChecks.isEmpty(reason)) {
            req.addDataItem("message", reason);
        }
        Log.i(TAG, "declineSignatureFile: req={}", req);
        binderSdk.sendRequest(req, new StatusResultListener(callback));
    }

    @Override
    public void submitSignatureFile(BinderFile file, final Interactor.Callback<Void> callback) {
        if (file == null) {
            Log.w(TAG, "submitSignatureFile: < file> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("SUBMIT_SIGNED_SIGNATURE_ELEMENTS");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(file.getId());
        req.setObjectId(binder.getObjectId());
        Log.i(TAG, "submitSignatureFile: req={}", req);
        binderSdk.sendRequest(req, new BasicResponseListener(callback));
    }

    @Override
    public void reorderSignees(List<BinderSignee> signees, BinderFile file, Interactor.Callback<Void> callback) {
        if (signees == null || signees.isEmpty()) {
            Log.w(TAG, "reorderSignees: <signees> cannot be empty!");
            return;
        }
        if (file == null) {
            Log.w(TAG, "reorderSignees: < file> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("REORDER_SIGNATURE_SIGNEE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(file.getId());
        req.setObjectId(binder.getObjectId());
        List<String> ids = new ArrayList<>();
        for (BinderSignee s : signees) {
            ids.add(s.getId());
        }
        req.addDataItem("signees", ids);
        Log.i(TAG, "reorderSignees: req={}", req);
        binderSdk.sendRequest(req, new ErrorCallbackListener(callback));
    }

    @Override
    public void decryptFile(BinderFile file, String password, Interactor.Callback<Void> callback) {
        if (file == null) {
            Log.w(TAG, "decryptFile: no file!");
            if (callback != null) {
                callback.onError(404, "no file object.");
            }
            return;
        }

        JsonRequest req = a_2.u("BOARD_REQUEST_UPDATE_RESOURCE");
        req.setObjectId(binder.getObjectId());
        req.setItemId(file.getId());
        if (!StringChecks.isEmpty(password)) {
            try {
                // The UTF-8 bytes are Base64-encoded with the DEFAULT flag, which adds line
                // terminators to the output. If the encoding exception is caught, the request is
                // still sent without the password item.
                String encoded = new String(Base64.encode(password.getBytes("utf-8"), Base64.DEFAULT), "utf-8");
                req.addDataItem("hashed_password", encoded);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // the request carries the encoded password, so it is not logged
        Log.i(TAG, "decryptFile()");
        binderSdk.sendRequest(req, new CompletionOnlyResponseListener(callback));
    }

    @Override
    public String getBinderEmail() {
        return binder.getEmailAddress();
    }

    @Override
    public void duplicateBinder(String name, Interactor.Callback<UserBinder> callback) {
        if (binder == null) {
            Log.w(TAG, "duplicateBinder(), no binder object!");
            return;
        }
        if (StringChecks.isEmpty(name)) {
            Log.w(TAG, "duplicateBinder(), <newName> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("DUPLICATE_BOARD");

        JsonRequestHelper.addRequestData(binderSdk, req, "name", name);
        req.addDataItem("id", binder.getObjectId());

        Log.i(TAG, "duplicateBinder(), req={}", req);
        binderSdk.sendRequest(req, new BinderResponseListener3(this, callback));
    }

    @Override
    public void fetchEntityBySequence(String key, long value, Interactor.Callback<EntityBase> callback) {
        JsonRequest req = a_2.u("QUERY_OBJECT_BY_SEQUENCE");
        req.setObjectId(binder.getObjectId());
        req.addDataItem("type", key);
        req.addDataItem("sequence", value);
        Log.i(TAG, "fetchEntityBySequence: req={}", req);
        binderSdk.sendRequest(req, new BinderItemListener(this, key, callback));
    }

    /**
     * Handles one board subscription response. Outside the error branch, "state" drives
     * binderState and the load callbacks, then each entry in "event" is sent to binderCallback by
     * name. In the error branch, binderState is updated and the error is reported to
     * binderCallback by code and always to callback.
     */
    public final void onSubscribeResponse(JsonResponse response, Interactor.Callback callback) {
        JsonResponse.ResponseCodeType codeType = response.getCodeType();
        Log.i(TAG, "onSubscribeResponse(), code={}", codeType);
        JsonResponseData datas = response.getDatas();
        if (codeType != JsonResponse.ResponseCodeType.ERROR) {
            if (datas != null) {
                String state = datas.stringValueWithKey("state");
                if ("BOARD_STATE_READY".equals(state)) {
                    binderState = Constants.BinderState.READY;
                    if (binderCallback != null) {
                        binderCallback.onBinderLoadSuccess(false);
                    }
                } else if ("BOARD_STATE_UPTODATE".equals(state)) {
                    Log.i(TAG, "onSubscribeResponse: mState={}", binderState);
                    if (binderCallback != null) {
                        if (binderState != null && binderState != Constants.BinderState.NONE) {
                            binderCallback.onBinderUpToDate();
                        } else {
                            binderCallback.onBinderLoadSuccess(true);
                        }
                    }
                    binderState = Constants.BinderState.UPTODATE;
                    if (callback != null) {
                        callback.onCompleted(binderState);
                    }
                } else if ("MEET_STATE_UPTODATE".equals(state)) {
                    binderState = Constants.BinderState.MEET_UPTODATE;
                    if (callback != null) {
                        callback.onCompleted(binderState);
                    }
                }
                // Events are processed whatever the state value is, including when no state key is
                // present.
                JsonResponseData eventDatas = response.getDatas();
                if (eventDatas != null && eventDatas.hasKey("event")) {
                    List<JsonResponseData> events = eventDatas.datasWithKey("event");
                    if (events != null) {
                        for (JsonResponseData event : events) {
                            String name = event.stringValueWithKey("name");
                            if ("BOARD_THUMBNAIL_UPDATED".equals(name)) {
                                if (binderCallback != null) {
                                    binderCallback.onBinderThumbnailUpdated();
                                }
                            } else if ("BOARD_NAME_UPDATED".equals(name) || "BOARD_UPDATED".equals(name)) {
                                if (binderCallback != null) {
                                    binderCallback.onBinderUpdated();
                                }
                            } else if ("BOARD_USER_IS_TYPING".equals(name)) {
                                if (binderCallback != null) {
                                    // An uncached member id gets a placeholder BinderMember with
                                    // only the id and the binder's object id set. It is cached, so
                                    // later events for that id reuse the same object. Nothing is
                                    // cached when binderCallback is null.
                                    String memberId = event.stringValueWithKey("boarduser_id");
                                    long timestamp = event.longValueWithKey("timestamp");
                                    BinderMember member = (BinderMember) membersById.get(memberId);
                                    if (member == null) {
                                        member = new BinderMember();
                                        member.setId(memberId);
                                        member.setObjectId(binder.getObjectId());
                                        membersById.put(memberId, member);
                                    }
                                    binderCallback.onBinderMemberTyping(member, timestamp);
                                }
                            } else if ("BOARD_DELETED".equals(name)) {
                                if (binderCallback != null) {
                                    binderCallback.onBinderDeleted();
                                }
                            } else if ("BOARD_USER_ENTER_BOARD".equals(name) && binderCallback != null) {
                                String memberId = event.stringValueWithKey("boarduser_id");
                                BinderMember member = (BinderMember) membersById.get(memberId);
                                if (member == null) {
                                    member = new BinderMember();
                                    member.setId(memberId);
                                    member.setObjectId(binder.getObjectId());
                                    membersById.put(memberId, member);
                                }
                                BinderInteractor.ReadStatus status = new BinderInteractor.ReadStatus();
                                status.member = member;
                                status.timestamp = event.longValueWithKey("timestamp");
                                binderCallback.onUserEnterBinder(status);
                            }
                        }
                    }
                }
            }
        } else {
            if (datas != null) {
                // An error response can still carry BOARD_STATE_READY, in which case the binder is
                // reported as loaded before the error codes are handled.
                if ("BOARD_STATE_READY".equals(datas.stringValueWithKey("state"))) {
                    binderState = Constants.BinderState.READY;
                    if (binderCallback != null) {
                        binderCallback.onBinderLoadSuccess(false);
                    }
                }
            } else {
                // Only an error with no data resets the state to NONE. An error with data but
                // another state leaves binderState unchanged.
                binderState = Constants.BinderState.NONE;
            }
            // 1001 means loading failed; 1002 and 3000 mean the up-to-date sync failed
            int errorCode = response.getErrorCode();
            // For example, code 1001 calls onBinderLoadFailed and then callback.onError(1001,
            // ...). Any other code skips binderCallback and only reaches callback.onError.
            if (errorCode == 1001) {
                if (binderCallback != null) {
                    binderCallback.onBinderLoadFailed(response.getErrorCode(), response.getErrorDescription());
                }
            } else if (errorCode == 1002 || errorCode == 3000) {
                if (binderCallback != null) {
                    binderCallback.onBinderUpToDateFailed(response.getErrorCode(), response.getErrorDescription());
                }
            }
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    /**
     * A null response only logs, and the callback is not called. On success, members not yet
     * cached are added, and the callback receives every cached member, including placeholders from
     * earlier events, in HashMap order. Any other code type goes to callback.onError.
     */
    public final void handleMembersResponse(JsonResponse response, Interactor.Callback callback, boolean skipRestricted) {
        if (response == null) {
            Log.w(TAG, "handleMembersResponse(), no response");
            return;
        }
        Log.i(TAG, "handleMembersResponse: response = {}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // A successful response is assumed to carry data, because getDatas() is dereferenced
            // without a check.
            List<JsonResponseData> users = response.getDatas().datasWithKey("users");
            if (users != null) {
                for (JsonResponseData user : users) {
                    String memberId = user.stringValueWithKey("id");
                    // Members already in the cache are left as they are. A repeated list neither
                    // replaces nor duplicates them.
                    if (membersById.get(memberId) == null) {
                        BinderMember member = new BinderMember();
                        member.setId(memberId);
                        member.setObjectId(binder.getObjectId());
                        // When skipRestricted is set, a new member whose getLoginType() is 100 is
                        // not added to the cache.
                        if (skipRestricted && member.getLoginType() == 100) {
                            continue;
                        }
                        membersById.put(memberId, member);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(new ArrayList<>(membersById.values()));
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}

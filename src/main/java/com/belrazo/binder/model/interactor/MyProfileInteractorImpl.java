/*
 * Keeps the signed-in user's profile state in one shared instance. Profile, signature, tag, org
 * and personal-room operations each become a JSON request sent through the SDK, and a listener
 * wrapping the caller's callback handles the reply. getInstance creates the instance lazily, and
 * subscribe opens two long-lived subscriptions, one for the user and one for the tags list,
 * recording their request ids so release can cancel them. UserUpdateListener and
 * TagSubscribeListener receive this instance, while the notify methods pass events to the
 * registered OnMyProfileCallback list under the instance lock. Most getters read through
 * getCurrentUser, and release clears callbacks and subscriptions and drops the shared instance.
 */
package com.belrazo.binder.model.interactor;

import android.text.TextUtils;

import app.text.StringChecks;
import app.text.TextMatcher;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.core.internal.InitialsDownloadAdapter;
import com.belrazo.core.internal.JsonRequestFactory;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.core.internal.SignatureDownloadAdapter;
import com.belrazo.core.internal.TagSubscribeListener;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.core.internal.UserUpdateListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileInteractorImpl implements MyProfileInteractor {

    private static final String TAG = "MyProfileInteractorImpl";

    // singleton instance of MyProfileInteractorImpl
    public static volatile MyProfileInteractorImpl instance;

    /**
     * SDK handle fetched once at construction. Every request and property lookup goes through it,
     * and its user id is read fresh on each call rather than cached in this class.
     */
    public final MxBinderSdk binderSdk;

    /**
     * Cached profile object, replaced by getCurrentUser whenever its user id no longer matches the
     * SDK's. It stays null until a getter first runs, which the two download methods check for.
     */
    public Me currentUser;
    /**
     * Guard so subscribe sends the subscription requests only once while active. It is set only
     * after a non-empty user id is seen, and release resets it to false.
     */
    public boolean subscribed;
    /**
     * Callbacks waiting for an org id. notifyOrgUpToDate casts each entry to Interactor.Callback,
     * completes it with null, skips null entries and clears the list once getOrgId is non-empty.
     */
    public final ArrayList pendingList = new ArrayList();
    /**
     * Starts at NONE. notifyUserUpgrading moves it to UPGRADING and notifyUserUpgradeCompleted to
     * UPGRADE_COMPLETED; getDataUpgradeStatus returns it without touching the user object.
     */
    public DataUpgradeStatus dataUpgradeStatus = DataUpgradeStatus.NONE;
    /**
     * Profile event listeners. Every read or write of this list in this class holds the instance
     * lock, so a notify loop never sees the list change mid-iteration; release empties it.
     */
    public final ArrayList<OnMyProfileCallback> callbacks;
    /**
     * Request ids of the user and tag subscriptions opened by subscribe. release sends one
     * unsubscribe per id and then empties the list.
     */
    public final ArrayList subscriptionIds;
    /**
     * Insertion-ordered store whose values are read as MxTag objects. getTags copies the values,
     * and getUCDeviceIdentifier scans them in insertion order.
     */
    public final LinkedHashMap tagMap;
    /**
     * Maps a meet session key to the request id used to subscribe to that room. Repeat
     * subscriptions reuse the id, and unsubscribeMeetRoom looks it up to cancel.
     */
    public final HashMap meetRoomRequestIds;

    /**
     * Returns the shared instance, creating it under the class lock when none exists. The second
     * null check inside the lock stops two threads that both saw null from each creating an
     * instance; the volatile field makes the unlocked first read see a fully built object.
     */
    public static MyProfileInteractor getInstance() {
        // Double check locking pattern
        MyProfileInteractorImpl result = instance;
        if (result == null) { // Check for the first time
            synchronized (MyProfileInteractorImpl.class) {
                // if there is no instance available... create new One
                result = instance;
                if (result == null) {
                    instance = result = new MyProfileInteractorImpl();
                }
            }
        }
        // Runs on every call, not only on creation. subscribe does nothing while already
        // subscribed, so this only sends requests when an earlier attempt found no user id.
        result.subscribe();

        return result;
    }

    /**
     * Allocates the shared collections before calling subscribe, because subscribe reads binderSdk
     * and appends to subscriptionIds.
     */
    public MyProfileInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
        Log.i(TAG, "MyProfileInteractorImpl: current user id = {}", binderSdk.getUserId());
        callbacks = new ArrayList();
        subscriptionIds = new ArrayList();
        tagMap = new LinkedHashMap();
        meetRoomRequestIds = new HashMap();

        subscribe();
    }

    /**
     * Tells each registered callback that the email is verified. The lock stops add and remove
     * from changing the list during the loop.
     */
    public final void notifyEmailVerified() {
        synchronized (this) {
            for (Object callback : callbacks) {
                ((OnMyProfileCallback) callback).onEmailVerified();
            }
        }
    }

    /**
     * Tells callbacks first, then releases pending org requests only if an org id is now known.
     * With an empty org id the pending entries stay queued for a later call.
     */
    public final void notifyOrgUpToDate() {
        synchronized (this) {
            for (Object callback : callbacks) {
                ((OnMyProfileCallback) callback).onOrgUpToDate();
            }
            // Org requests that succeeded before the org id was known complete now.
            if (StringChecks.isNotEmpty(getOrgId())) {
                for (Object pending : pendingList) {
                    if (pending != null) {
                        ((Interactor.Callback) pending).onCompleted(null);
                    }
                }
                // Cleared under the same lock right after the loop, so a later org notification
                // does not complete the same callbacks again.
                pendingList.clear();
            }
        }
    }

    public final void notifyProfileUpdated() {
        synchronized (this) {
            for (Object callback : callbacks) {
                ((OnMyProfileCallback) callback).onProfileUpdated();
            }
        }
    }

    /**
     * The status is written before the lock is taken, so a callback that calls
     * getDataUpgradeStatus already sees UPGRADE_COMPLETED.
     */
    public final void notifyUserUpgradeCompleted() {
        dataUpgradeStatus = DataUpgradeStatus.UPGRADE_COMPLETED;
        synchronized (this) {
            for (Object callback : callbacks) {
                ((OnMyProfileCallback) callback).onUserUpgradeCompleted();
            }
        }
    }

    /**
     * Same pattern as the completed case: the status becomes UPGRADING before callbacks run.
     */
    public final void notifyUserUpgrading() {
        dataUpgradeStatus = DataUpgradeStatus.UPGRADING;
        synchronized (this) {
            for (Object callback : callbacks) {
                ((OnMyProfileCallback) callback).onUserUpgrading();
            }
        }
    }

    /**
     * Sends an UPDATE_ME request on the current user's object carrying board_notification_level.
     * The level is passed through without a range check.
     */
    @Override
    public void setBinderNotificationLevel(int notificationLevel, final Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_ME");
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("board_notification_level", notificationLevel);

        Log.i(TAG, "setBinderNotificationLevel: req={}", req);
        binderSdk.sendRequest(req, new CallbackResultListener(callback));
    }

    /**
     * Same request shape as the board level, but for session_notification_level, and
     * SimpleCompletionListener handles the reply.
     */
    @Override
    public void setMeetNotificationLevel(int notificationLevel, final Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_ME");
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("session_notification_level", notificationLevel);

        Log.i(TAG, "setMeetNotificationLevel: req={}", req);
        binderSdk.sendRequest(req, new SimpleCompletionListener(callback));
    }

    /**
     * The boolean is sent as enable_notification_emails on the current user's object.
     */
    @Override
    public void setEmailNotificationEnabled(boolean enabled, final Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_ME");
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("enable_notification_emails", enabled);

        Log.i(TAG, "setEmailNotificationEnabled: req={}", req);
        binderSdk.sendRequest(req, new NullResultResponseListenerThree(callback));
    }

    /**
     * Reuses the cached Me only while its user id matches the SDK's exactly, case included. A null
     * cache or a changed login rebuilds it; for example, a cached "u1" against an SDK id of "U1"
     * fails contentEquals and creates a fresh Me whose object id is "U1".
     */
    @Override
    public Me getCurrentUser() {
        if (currentUser != null && TextMatcher.CASE_SENSITIVE.contentEquals(
                currentUser.getUserId(), binderSdk.getUserId())) {
            return currentUser;
        }

        Log.i(TAG, "getCurrentUser: generate user object");
        // Assigning the field here means later calls return this same object until the SDK user id
        // changes again.
        currentUser = new Me();
        currentUser.setObjectId(binderSdk.getUserId());
        return currentUser;
    }

    /**
     * Synchronized with the notify loops. Adding a callback that is already present is ignored, so
     * it is never notified twice for one event.
     */
    @Override
    public synchronized void addMyProfileCallback(OnMyProfileCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removing a callback that was never added leaves the list unchanged.
     */
    @Override
    public synchronized void removeMyProfileCallback(OnMyProfileCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void updateUserInfo(String firstName, String lastName, String phoneNo, final Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_ME");

        // first_name goes through JsonRequestHelper together with the SDK, while last name and
        // phone are added directly. This method sets no object id itself.
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "first_name",
                firstName);
        req.addDataItem("last_name", lastName);
        req.addDataItem("phone_number", phoneNo);

        Log.i(TAG, "updateUserInfo(), req={}", req);
        binderSdk.sendRequest(req, new ResultlessAckListener(callback));
    }

    /**
     * Only the title field is sent, added through JsonRequestHelper, and ChainedResponseListener
     * handles the reply.
     */
    @Override
    public void updateJobTitle(final String jobTitle, final Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_ME");
        JsonRequestHelper.addRequestData(binderSdk, req, "title", jobTitle);

        Log.i(TAG, "updateJobTitle(), req={}", req);
        binderSdk.sendRequest(req, new ChainedResponseListener(callback));
    }

    /**
     * Returns 0 as soon as the request is queued. The outcome arrives later through
     * MyProfileLogoutListener, so the return value says nothing about success.
     */
    @Override
    public int logoutWithNotification(final Callback<Void> callback) {
        JsonRequest req = a_2.g("LOGOUT_WITH_NOFITICATION");
        Log.i(TAG, "logout(), req={}", req);
        binderSdk.sendRequest(req, new MyProfileLogoutListener(callback));
        return 0;
    }

    /**
     * Plain logout that returns 0 right away; LogoutResponseListener reports the real result to
     * the callback.
     */
    @Override
    public int logout(final Callback<Void> callback) {
        JsonRequest req = a_2.g("LOGOUT");
        Log.i(TAG, "logout(), req={}", req);
        binderSdk.sendRequest(req, new LogoutResponseListener(callback));
        return 0;
    }

    /**
     * The old password goes through the helper and the new one is added directly. Neither is
     * checked for emptiness here.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword, final Callback<Void> callback) {
        JsonRequest req = a_2.u("CHANGE_PASSWORD");
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "old_password",
                oldPassword);
        req.addDataItem("new_password", newPassword);

        binderSdk.sendRequest(req, new VoidResponseListener4(callback));
    }

    /**
     * Asks the server to resend the verification email for the current user's object.
     */
    @Override
    public void resendEmailConfirmation(final Callback<Void> callback) {
        JsonRequest req = a_2.u("RESEND_VERIFY_EMAIL");
        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "resendEmailConfirmation(), req={}", req);
        binderSdk.sendRequest(req, new ActionResultNotifier(callback));
    }

    /**
     * Targets the current user's object with no payload beyond the command.
     */
    @Override
    public void sendBusinessProInfo(final Callback<Void> callback) {
        JsonRequest req = a_2.u("USER_SEND_ABOUT_BUSINESS_PRO_EMAIL");
        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "sendBusinessProInfo(), req={}", req);
        binderSdk.sendRequest(req, new AckResponseListener(callback));
    }

    /**
     * This getter and the other profile getters that follow read through getCurrentUser. Any of
     * them may therefore replace the cached Me first if the SDK user id has changed.
     */
    @Override
    public int getUserLevelType() {
        return getCurrentUser().getLevelType();
    }

    @Override
    public String getSignature() {
        return getCurrentUser().getSignature();
    }

    /**
     * An empty or null signature throws IllegalArgumentException before any request is built. Most
     * other setters here only log and return on bad input.
     */
    @Override
    public void updateSignature(String newData, final Callback<Void> callback) {
        if (StringChecks.isEmpty(newData)) {
            throw new IllegalArgumentException("updateSignature(), <newData> must not be empty!");
        }

        JsonRequest req = a_2.u("USER_UPDATE_SIGNATURE");
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "content",
                newData);

        Log.i(TAG, "updateSignature(), req={}", req);
        binderSdk.sendRequest(req, new SuccessOnlyResponseHandler(callback));
    }

    /**
     * Same validation and payload as updateSignature, but it sends USER_CREATE_SIGNATURE and
     * ResultNotifier handles the reply.
     */
    @Override
    public void createSignature(String data, final Callback<Void> callback) {
        if (StringChecks.isEmpty(data)) {
            throw new IllegalArgumentException("createSignature(), <data> must not be empty!");
        }

        JsonRequest req = a_2.u("USER_CREATE_SIGNATURE");
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "content",
                data);

        Log.i(TAG, "createSignature(), req={}", req);
        binderSdk.sendRequest(req, new ResultNotifier(callback));
    }

    /**
     * Targets the current user's object. clearUserSignature calls this with a null callback.
     */
    @Override
    public void deleteSignature(Callback<Void> callback) {
        JsonRequest req = a_2.u("USER_DELETE_SINGATURE");
        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "deleteSignature(), req={}", req);
        binderSdk.sendRequest(req, new AckResponseListener(callback));
    }

    /**
     * An empty subject or message logs a warning and returns, so the callback is never invoked in
     * that case.
     */
    @Override
    public void sendFeedback(final String subject, String detailedFeedback, final Callback<Void> callback) {
        if (StringChecks.isEmpty(subject) || StringChecks.isEmpty(detailedFeedback)) {
            Log.w(TAG, "sendFeedback(), <subject> or <message> cannot be empty!");
            return;
        }

        JsonRequest req = a_2.u("USER_SEND_FEEDBACK");
        JsonRequestHelper.addRequestData(binderSdk, req, "subject", subject);
        req.addDataItem("message", detailedFeedback);

        Log.i(TAG, "sendFeedback(), req={}", req);
        binderSdk.sendRequest(req, new OperationResultListener(callback));
    }

    @Override
    public void sendUCCallFeed(String fromUserId, String toUserId, String boardId, long startTime, long endTime,
            int status, Callback<Void> callback) {
        // Records one call log entry. The from-user id goes through the helper, and the other ids,
        // both long times and the int status are added unchecked.
        JsonRequest req = a_2.u("USER_CREATE_BOARD_CALL_LOG");
        JsonRequestHelper.addRequestData(binderSdk, req, "from_user_id", fromUserId);
        req.addDataItem("to_user_id", toUserId);
        req.addDataItem("board_id", boardId);
        req.addDataItem("start_time", startTime);
        req.addDataItem("end_time", endTime);
        req.addDataItem("status", status);

        binderSdk.sendRequest(req, new AckResponseListener(callback));
    }

    @Override
    public boolean hasSignature() {
        return getCurrentUser().hasSignature();
    }

    @Override
    public boolean isOrgMember() {
        return getCurrentUser().isOrgMember();
    }

    @Override
    public String getOrgId() {
        return getCurrentUser().getOrgId();
    }

    @Override
    public boolean isOrgOwner() {
        return getCurrentUser().isOrgOwner();
    }

    /**
     * Reads the field directly, so it does not rebuild the cached user.
     */
    @Override
    public DataUpgradeStatus getDataUpgradeStatus() {
        return dataUpgradeStatus;
    }

    @Override
    public boolean isOrgInvited() {
        return getCurrentUser().isOrgInvited();
    }

    @Override
    public String getOrgName() {
        return getCurrentUser().getOrgName();
    }

    /**
     * An empty group id logs and returns without calling back.
     */
    @Override
    public void acceptOrgInvitation(String groupId, final Callback<Void> callback) {
        if (StringChecks.isEmpty(groupId)) {
            Log.w(TAG, "acceptOrgInvitation(), <groupId> cannot be empty!");
            return;
        }

        // Built with its own random request id. The org id becomes the object id only when one is
        // known; otherwise the request carries just the group id.
        JsonRequest req = new JsonRequest("GROUP_ACCEPT");
        req.setRequestId(UUID.randomUUID().toString());
        if (StringChecks.isNotEmpty(getOrgId())) {
            req.setObjectId(getOrgId());
        }
        req.addDataItem("id", groupId);

        Log.i(TAG, "acceptOrgInvitation(), req={}", req);
        // Unlike the decline path, this listener receives this interactor as well as the callback.
        final MyProfileOrgListener listener = new MyProfileOrgListener(
                MyProfileInteractorImpl.this, callback);
        binderSdk.sendRequest(req, listener);
    }

    /**
     * Mirrors acceptOrgInvitation with GROUP_DECLINE, but ActionCallbackListener gets only the
     * callback.
     */
    @Override
    public void declineOrgInvitation(String groupId, final Callback<Void> callback) {
        if (StringChecks.isEmpty(groupId)) {
            Log.w(TAG, "declineOrgInvitation(), <groupId> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("GROUP_DECLINE");
        req.setRequestId(UUID.randomUUID().toString());
        if (StringChecks.isNotEmpty(getOrgId())) {
            req.setObjectId(getOrgId());
        }
        req.addDataItem("id", groupId);

        Log.i(TAG, "declineOrgInvitation(), req={}", req);
        final ActionCallbackListener listener = new ActionCallbackListener(callback);
        binderSdk.sendRequest(req, listener);
    }

    /**
     * Uses getOrgId as the object id without an emptiness check and asks for the group_bot_users
     * list. GroupBotUsersResponseListener receives this interactor.
     */
    @Override
    public void fetchAllBots(final Callback<List<BizGroupMember>> callback) {
        JsonRequest req = a_2.g("RETRIEVE_LIST");
        req.setObjectId(getOrgId());
        req.addDataItem("property", "group_bot_users");

        Log.i(TAG, "fetchAllBots(), request={}", req);
        binderSdk.sendRequest(req, new GroupBotUsersResponseListener(
                MyProfileInteractorImpl.this,
                callback));
    }

    @Override
    public void inviteOrgMembers(InviteesVO invitees, final Callback<Void> callback) {
        // Null invitees log and return with no callback.
        if (invitees == null) {
            Log.w(TAG, "inviteOrgMembers(), <invitees> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("GROUP_ADD_MEMBER");
        req.setRequestId(UUID.randomUUID().toString());
        if (StringChecks.isNotEmpty(getOrgId())) {
            req.setObjectId(getOrgId());
        }
        // Emails and user ids are each added only when non-null, so either list, or both, may be
        // missing from the request.
        if (invitees.getEmails() != null) {
            req.addDataItem("emails", invitees.getEmails());
        }
        if (invitees.getUserIds() != null) {
            req.addDataItem("user_ids", invitees.getUserIds());
        }

        Log.i(TAG, "inviteOrgMembers(), req={}", req);
        final AckResponseListener listener = new AckResponseListener(callback);
        binderSdk.sendRequest(req, listener);
    }

    /**
     * Sends a name and plan code with a fresh request id and no object id.
     * MyProfileOrgResponseListener receives this interactor and the callback.
     */
    @Override
    public void createOrg(String orgName, String planCode, Callback<Void> callback) {
        JsonRequest req = new JsonRequest("CREATE_GROUP");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("name", orgName);
        req.addDataItem("plan_code", planCode);

        Log.i(TAG, "createOrg(), req={}", req);
        final MyProfileOrgResponseListener listener = new MyProfileOrgResponseListener(
                MyProfileInteractorImpl.this, callback);
        binderSdk.sendRequest(req, listener);
    }

    /**
     * Requests a personal room with the given topic and is_flexible set to true, under a fresh
     * request id; MeetSessionKeyResponseListener answers the String callback.
     */
    @Override
    public void createPersonalRoom(Callback<String> callback, String topic) {
        String requestId = UUID.randomUUID().toString();
        JsonRequest request = new JsonRequest("CREATE_PERSONAL_ROOM");
        request.setRequestId(requestId);
        request.addDataItem("topic", topic);
        request.addDataItem("is_flexible", Boolean.TRUE);

        Log.i(TAG, "createPersonalRoom(), request={}", request);
        MeetSessionKeyResponseListener listener =
                new MeetSessionKeyResponseListener(callback);
        binderSdk.sendRequest(request, listener);
    }

    /**
     * An empty path logs and returns without calling back; otherwise the path is sent as the
     * signature value.
     */
    @Override
    public void updateUserSignature(String filePath, final Callback<Void> callback) {
        if (StringChecks.isEmpty(filePath)) {
            Log.w(TAG, "updateUserSignature: <filePath> cannot be empty!");
            return;
        }

        JsonRequest req = a_2.u("UPDATE_ME_UPDATE_SIGNATURE");
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "signature",
                filePath);

        Log.i(TAG, "updateUserSignature(), req={}", req);
        binderSdk.sendRequest(req, new CodeCallbackListener(callback));
    }

    @Override
    public void updateUserProfilePicture(
            final String filePath, final String filePath2x, final String filePath4x,
            final Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_ME_UPDATE_THUMBNAIL");
        // Only the base path goes through the helper. The 2x and 4x paths are added directly and
        // are not checked.
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "thumbnail_path",
                filePath);
        req.addDataItem("thumbnail2x_path", filePath2x);
        req.addDataItem("thumbnail4x_path", filePath4x);

        Log.i(TAG, "updateUserProfilePicture(), req={}", req);
        binderSdk.sendRequest(req, new StatusResultNotifier(callback));
    }

    @Override
    public void clearUserProfilePicture(final Callback<Void> callback) {
        // Targets the current user's object with no payload, and CompletionNotifier handles the
        // reply.
        JsonRequest req = a_2.u("UPDATE_ME_CLEAR_THUMBNAIL");
        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "clearUserProfilePicture(), req={}", req);
        binderSdk.sendRequest(req, new CompletionNotifier(callback));
    }

    @Override
    public void updateUserEmail(String email, final Callback<Void> callback) {
        // A null or empty email throws IllegalArgumentException before a request is built.
        if (StringChecks.isEmpty(email)) {
            throw new IllegalArgumentException("<email> must not be null!");
        }

        JsonRequest req = a_2.u("UPDATE_ME_EMAIL");
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "email",
                email);

        Log.i(TAG, "updateUserEmail(), req={}", req);
        binderSdk.sendRequest(req, new ProfileResultListener(callback));
    }

    /**
     * Same guard as updateUserSignature, logging and returning on an empty path; the path is sent
     * under initials.
     */
    @Override
    public void updateUserInitials(String imageFilePath, final Callback<Void> callback) {
        if (StringChecks.isEmpty(imageFilePath)) {
            Log.w(TAG, "updateUserInitials: <filePath> cannot be empty!");
            return;
        }

        JsonRequest req = a_2.u("UPDATE_ME_UPDATE_INITIALS");
        JsonRequestHelper.addRequestData(
                binderSdk,
                req,
                "initials",
                imageFilePath);

        Log.i(TAG, "updateUserInitials(), req={}", req);
        binderSdk.sendRequest(req, new ReturnCallbackListener(callback));
    }

    /**
     * Issues two requests in order. First comes a signature delete whose result goes nowhere
     * because it has a null callback, then UPDATE_ME_CLEAR_SIGNATURE, whose result alone reaches
     * the caller. The two are not chained, so the second goes out without waiting for the first.
     */
    @Override
    public void clearUserSignature(final Callback<Void> callback) {
        deleteSignature(null);

        JsonRequest req = new JsonRequest("UPDATE_ME_CLEAR_SIGNATURE");
        // The request id here comes from RequestIdHelper rather than a UUID created inline.
        RequestIdHelper.assignRequestId(req);
        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "clearUserSignature(), req={}", req);
        binderSdk.sendRequest(req, new VoidResponseReceiver(callback));
    }

    @Override
    public void clearUserInitials(final Callback<Void> callback) {
        JsonRequest req = a_2.u("UPDATE_ME_CLEAR_INITIALS");
        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "clearUserInitials(), req={}", req);
        binderSdk.sendRequest(req, new VoidResponseNotifier(callback));
    }

    @Override
    public void downloadUserInitials(EntityBase.OnDownloadListener listener) {
        // Uses the cached currentUser rather than calling getCurrentUser. If no getter has run yet
        // it only logs and returns, and the listener is never called.
        if (currentUser == null) {
            Log.w(TAG, "downloadUserInitials: no user object!");
            return;
        }

        JsonRequest request = a_2.u("RETRIEVE_PROPERTY");
        // Object id and item id both come from the cached Me. The request asks only for the
        // initials property with progress reporting enabled.
        request.setObjectId(currentUser.getObjectId());
        request.setItemId(currentUser.getId());
        request.addDataItem("properties", Arrays.asList(new String[]{"initials"}));
        request.setReportProgress(true);

        InitialsDownloadAdapter adapter = new InitialsDownloadAdapter(listener);
        binderSdk.sendRequest(request, adapter);
    }

    @Override
    public void downloadUserSignature(EntityBase.OnDownloadListener listener) {
        // Same guard and request shape as downloadUserInitials, but it asks for the signature
        // property through SignatureDownloadAdapter.
        if (currentUser == null) {
            Log.w(TAG, "downloadUserSignature: no user object!");
            return;
        }

        JsonRequest request = a_2.u("RETRIEVE_PROPERTY");
        request.setObjectId(currentUser.getObjectId());
        request.setItemId(currentUser.getId());
        request.addDataItem("properties", Arrays.asList(new String[]{"signature"}));
        request.setReportProgress(true);

        SignatureDownloadAdapter adapter = new SignatureDownloadAdapter(listener);
        binderSdk.sendRequest(request, adapter);
    }

    @Override
    public String getInitials() {
        return getCurrentUser().getInitials();
    }

    @Override
    public boolean hasInitials() {
        return getCurrentUser().hasInitials();
    }

    /**
     * Runs only when the SDK has a user id and no subscription is active. For each subscription,
     * the listener is registered under a fresh request id before the long request goes out, so it
     * is already in place for the first update. The id is then recorded for release.
     */
    @Override
    public synchronized void subscribe() {
        Log.i(TAG, "subscribe: mIsSubscribed={}", Boolean.valueOf(subscribed));
        if (!StringChecks.isEmpty(binderSdk.getUserId()) && !subscribed) {
            // Set before the requests are sent, so a call that re-enters on this thread sees the
            // flag and sends nothing more.
            subscribed = true;

            JsonRequest req = new JsonRequest("SUBSCRIBE_USER");
            String requestId = UUID.randomUUID().toString();
            binderSdk.registerSubscribeListener(requestId, new UserUpdateListener(this));

            req.setRequestId(requestId);
            req.setSubscribe(true);
            req.setObjectId(binderSdk.getUserId());

            Log.i(TAG, "subscribe(), req={}", req);
            binderSdk.sendLongRequest(req);
            subscriptionIds.add(requestId);

            // retrieve tags
            req = new JsonRequest("RETRIEVE_LIST");
            // The second subscription keeps the user's tags list current, and TagSubscribeListener
            // receives this instance.
            String getTagsId = UUID.randomUUID().toString();
            req.setRequestId(getTagsId);
            req.setObjectId(binderSdk.getUserId());
            req.setSubscribe(true);
            req.addDataItem("property", "tags");

            binderSdk.registerSubscribeListener(getTagsId, new TagSubscribeListener(this));
            subscriptionIds.add(getTagsId);
            binderSdk.sendLongRequest(req);
        } else {
            Log.w(TAG, "subscribe: user id is empty!");
        }
    }

    /**
     * Clears callbacks first so no notification reaches old listeners during teardown. Each
     * recorded subscription then gets an UNSUBSCRIBE_USER sent with no listener, and its subscribe
     * listener is unregistered. The personal room is unsubscribed next, and the shared instance is
     * dropped last.
     */
    @Override
    public synchronized void release() {
        Log.i(TAG, "release");
        callbacks.clear();

        Log.i(TAG, "unsubscribe");
        // Reset so a later subscribe call on this object would send fresh requests.
        subscribed = false;
        for (Object aSubscriptionIds : subscriptionIds) {
            String subscribeId = (String) aSubscriptionIds;
            // Empty ids are skipped, and no unsubscribe is sent for them.
            if (StringChecks.isNotEmpty(subscribeId)) {
                JsonRequest req = JsonRequestFactory.createRequest(
                        "UNSUBSCRIBE_USER", subscribeId);
                binderSdk.sendRequest(req, null);
                binderSdk.unregisterSubscribeListener(subscribeId);
            }
        }
        subscriptionIds.clear();

        // Looks the personal room up again from properties. unsubscribeMeetRoom acts only if that
        // session key was subscribed through subscribeMeetRoom.
        UserBinder personalRoom = getPersonalRoom();
        if (personalRoom != null) {
            unsubscribeMeetRoom(personalRoom.getSessionKey());
        }

        // With the shared reference cleared, the next getInstance creates and subscribes a new
        // instance.
        instance = null;
    }

    @Override
    public String getOrgType() {
        return getCurrentUser().getOrgType();
    }

    /**
     * True only when the SIP configuration string is non-empty and the org has org_has_sip set.
     */
    @Override
    public boolean isSIPConfigured() {
        return !StringChecks.isEmpty(getSIPConfiguration())
                && hasSIPCall();
    }

    /**
     * Parses the SIP configuration as JSON and checks SipVoicemail. For example,
     * {"SipVoicemail":"x"} gives true, a missing key makes optString return an empty string and
     * gives false, and malformed JSON prints the stack trace and gives false.
     */
    @Override
    public boolean isSIPVoiceMailConfigured() {
        if (!isSIPConfigured())
            return false;
        try {
            return !StringChecks.isEmpty(new JSONObject(getSIPConfiguration()).optString("SipVoicemail"));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getSIPConfiguration() {
        return getCurrentUser().getSIPConfiguration();
    }

    @Override
    public String getSipRegistrationMessage() {
        return getCurrentUser().getSipRegistrationMessage();
    }

    @Override
    public String getUCDeviceIdentifier() {
        // Linear scan of the tag values in insertion order. It returns the value of the first tag
        // keyed MXSoftPhoneRegisteredDeviceIdentifier, or null when no tag has that key.
        for (Object m : tagMap.values()) {
            MxTag tag = (MxTag) m;
            if ("MXSoftPhoneRegisteredDeviceIdentifier".equals(tag.getKey())) {
                Log.w(TAG, "Current device tag is " + tag.getValue());
                return tag.getValue();
            }
        }
        return null;
    }

    @Override
    public boolean hasSIPCall() {
        // Without an org id the result is false. Otherwise it reads the boolean org_has_sip
        // property on the org object with an empty item id.
        String orgId = getOrgId();
        if (StringChecks.isNotEmpty(orgId)) {
            return binderSdk.getPropertyBoolValue(orgId, "",
                    "org_has_sip");
        }
        return false;
    }

    @Override
    public boolean isSipRegistered() {
        return getCurrentUser().isSipRegistered();
    }

    @Override
    public boolean hasUnreadVoiceMail() {
        return getCurrentUser().hasUnreadVoiceMail();
    }

    @Override
    public int getUnreadVoiceMailCount() {
        return getCurrentUser().getUnreadVoiceMailCount();
    }

    @Override
    public void createUserTag(String key, String tagValue, Callback<Void> callback) {
        // An empty key or value reports HTTP 400 "Invalid request" to a non-null callback and
        // sends nothing.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(tagValue)) {
            if (callback != null) {
                callback.onError(HttpURLConnection.HTTP_BAD_REQUEST, "Invalid request");
            }
            Log.w(TAG, "invalid key or tagValue");
            return;
        }
        JsonRequest req = a_2.u("USER_CREATE_TAG");
        req.setObjectId(binderSdk.getUserId());
        // The tag goes out as a one-element list of JSON objects under tags. If put throws, the
        // request is still sent without the tags item.
        List<Object> dataItems = new ArrayList<>();
        JSONObject tagObj = new JSONObject();
        try {
            tagObj.put("key", key);
            tagObj.put("value", tagValue);
            dataItems.add(tagObj);
            req.addDataItem("tags", dataItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binderSdk.sendRequest(req, new AckResponseListener(callback));
    }

    @Override
    public void updateUserTag(MxTag tag, String tagValue, Callback<Void> callback) {
        // Requires a tag and a non-empty value. The tag's id becomes the item id, and its existing
        // key is sent again with the new value.
        if (TextUtils.isEmpty(tagValue) || tag == null) {
            if (callback != null) {
                callback.onError(HttpURLConnection.HTTP_BAD_REQUEST, "Invalid request");
            }
            Log.w(TAG, "invalid key or tagValue");
            return;
        }
        JsonRequest req = a_2.u("USER_UPDATE_TAG");
        req.setObjectId(binderSdk.getUserId());
        req.setItemId(tag.getId());
        req.addDataItem("key", tag.getKey());
        req.addDataItem("value", tagValue);

        binderSdk.sendRequest(req, new AckResponseListener(callback));
    }

    @Override
    public void deleteUserTag(MxTag tag, Callback<Void> callback) {
        // A null tag reports HTTP 400 to a non-null callback. Otherwise only the tag id is sent,
        // under usertag_id.
        if (tag == null) {
            if (callback != null) {
                callback.onError(HttpURLConnection.HTTP_BAD_REQUEST, "Invalid request");
            }
            Log.w(TAG, "invalid key or tagValue");
            return;
        }
        JsonRequest req = a_2.u("USER_DELETE_TAG");
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("usertag_id", tag.getId());

        binderSdk.sendRequest(req, new StatusOnlyResponseListener(callback));
    }

    @Override
    public List<MxTag> getTags() {
        // Returns a new list, so callers can change it without affecting tagMap.
        return new ArrayList<MxTag>(tagMap.values());
    }

    @Override
    public boolean hasDelegate() {
        // Same pattern as hasSIPCall, but it reads org_has_board_owner_delegate; with no org id
        // the result is false.
        String orgId = getOrgId();
        if (StringChecks.isNotEmpty(orgId)) {
            return binderSdk.getPropertyBoolValue(orgId, "",
                    "org_has_board_owner_delegate");
        }
        return false;
    }

    @Override
    public void fetchPlanPackage(final Callback<JSONObject> callback) {
        // Sends only the command, and PlanPackageListener answers with a JSONObject.
        JsonRequest request = a_2.u("GET_PLAN_PACK_INFO");
        Log.i(TAG, "fetchPlanPackage(), req={}", request);
        binderSdk.sendRequest(request, new PlanPackageListener(callback));
    }

    @Override
    public void readAppResource(String url, Callback<String> callback) {
        // An empty url completes a non-null callback with null instead of reporting an error, and
        // no request is sent.
        if (StringChecks.isEmpty(url)) {
            Log.i(TAG, "readAppResource: <url> must not be empty!");
            if (callback != null) {
                callback.onCompleted(null);
            }

            return;
        }

        JsonRequest request = a_2.u("READ_APP_RESOURCE");
        JsonRequestHelper.addRequestData(
                binderSdk,
                request,
                "url",
                url);

        Log.i(TAG, "readAppResource: req={}", request);
        binderSdk.sendRequest(request, new FilePathResponseListener(callback));
    }

    @Override
    public UserBinder getPersonalRoom() {
        // Reads the personal_room property on the user. When it is present, this builds a
        // UserBinder with that id and sets its object id to the user; otherwise it returns null.
        String personalRoomId = binderSdk.getPropertyStringValue(
                binderSdk.getUserId(), "", "personal_room");
        if (!StringChecks.isEmpty(personalRoomId)) {
            UserBinder personalRoom = UserBinderFactory.createWithId(personalRoomId);
            // set owned user id for binder
            personalRoom.setObjectId(binderSdk.getUserId());
            return personalRoom;
        }
        return null;
    }

    @Override
    public void subscribeMeetRoom(final String sessionKey, final Callback<BinderObject> callback) {
        // Reuses the request id already stored for this session key, and the first call stores a
        // new UUID. Repeat subscriptions to one room therefore share an id, which
        // unsubscribeMeetRoom later cancels.
        String requestId = (String) meetRoomRequestIds.get(sessionKey);
        if (StringChecks.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
            meetRoomRequestIds.put(sessionKey, requestId);
        }

        JsonRequest request = new JsonRequest("SUBSCRIBE_PERSONAL_MEET_ROOM");
        request.setRequestId(requestId);
        request.addDataItem("meet_key", sessionKey);

        Log.i(TAG, "subscribeMeetRoom: req={}", request);
        binderSdk.sendRequest(request, new BinderObjectCreateListener(callback));
    }

    @Override
    public void unsubscribeMeetRoom(String sessionKey) {
        // Acts only when a request id was recorded. It sends the unsubscribe without a listener,
        // unregisters the subscribe listener and forgets the key, so a second call does nothing.
        String requestId = (String) meetRoomRequestIds.get(sessionKey);
        if (!StringChecks.isEmpty(requestId)) {
            JsonRequest request = JsonRequestFactory.createRequest(
                    "UNSUBSCRIBE_PERSONAL_MEET_ROOM", requestId);
            binderSdk.sendRequest(request, null);
            binderSdk.unregisterSubscribeListener(requestId);
            meetRoomRequestIds.remove(sessionKey);
        }
    }

    @Override
    public String getOrgUserAlias() {
        // Reads org_member_alias from the user object's properties with an empty item id.
        return binderSdk.getPropertyStringValue(
                binderSdk.getUserId(), "", "org_member_alias");
    }

    @Override
    public void setOrgUserAlias(String alias, final Callback<Void> callback) {
        // A user without an org id gets a warning and no callback.
        if (TextUtils.isEmpty(getOrgId())) {
            Log.w(TAG, "setOrgUserAlias: not an org user!");
            return;
        }

        JsonRequest request = a_2.u("UPDATE_GROUP_MEMBER_ALIAS");
        JsonRequestHelper.addRequestData(
                binderSdk,
                request,
                "alias",
                alias);

        Log.i(TAG, "setOrgUserAlias: req={}", request);
        binderSdk.sendRequest(request, new PlainResponseListener2(callback));
    }

    @Override
    public String getOrgAlias() {
        // Returns null for a user without an org id; otherwise it reads the org's alias property.
        String orgId = getOrgId();
        if (TextUtils.isEmpty(orgId)) {
            Log.w(TAG, "getOrgAlias: not an org user!");
            return null;
        }

        return binderSdk.getPropertyStringValue(orgId, "", "alias");
    }

    @Override
    public String getPersonalUrl() {
        UserBinder personalBinder = getPersonalRoom();
        String roomUrl = personalBinder != null ? personalBinder.getMeetUrl() : null;
        String domain = null;
        String url = null;
        if (roomUrl != null && roomUrl.indexOf("www") != -1) {
            domain = roomUrl.substring(roomUrl.indexOf("www") + 4, roomUrl.lastIndexOf("/"));
            url = roomUrl.substring(roomUrl.indexOf("www") + 4);
        }

        // No room, a URL without "www", or an empty domain all give an empty string rather than
        // null.
        if (StringChecks.isEmpty(domain)) {
            return "";
        }
        String orgAlias = getOrgAlias();
        String orgUserAlias = getOrgUserAlias();
        Log.i(TAG, "getPersonalUrl: domain={}, roomUrl={}, orgAlias={}, orgUserAlias={}",
                domain, url, orgAlias, orgUserAlias);
        return (!StringChecks.isEmpty(orgAlias) && !StringChecks.isEmpty(orgUserAlias))
                ? domain + "/room/" + orgAlias + "/" + orgUserAlias
                : url;
    }

    @Override
    public void fetchPersonalRoom(String orgAlias, String userAlias,
            final Callback<PersonalRoomData> callback) {
        // Missing either alias reports HTTP 404 to a non-null callback and sends no request.
        if (StringChecks.isEmpty(orgAlias) || StringChecks.isEmpty(userAlias)) {
            if (callback != null) {
                callback.onError(HttpURLConnection.HTTP_NOT_FOUND, "No org/user alias");
            }

            return;
        }

        JsonRequest request = new JsonRequest("GET_PERSONAL_ROOM_BY_ALIAS");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("org_alias", orgAlias);
        request.addDataItem("org_member_alias", userAlias);

        Log.i(TAG, "fetchPersonalRoom: req={}", request);
        binderSdk.sendRequest(request, new PersonalRoomResponseListener(callback));
    }
}

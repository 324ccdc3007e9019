/*
 * Builds and sends meeting requests (schedule, update, accept, decline, delete, invite) through
 * the MxBinderSdk obtained at construction, pairing each with a response listener that reports to
 * the caller's Callback. Every scheduling overload ends in sendScheduleMeetRequest, which
 * validates the inputs and fills the SCHEDULE_MEET payload. handleScheduleMeetResponse turns a
 * successful reply into a UserBinder entity whose object id is the current user's id. Meeting-list
 * subscriptions register a subscriber under a fresh id, record that id in subscribeIds and send a
 * long-lived RETRIEVE_LIST request. Until cleanup runs, every subscriber registered by
 * subscribeMeets stays registered with the SDK.
 */
package com.belrazo.binder.model.interactor;

import app.text.TextMatcher;
import app.text.StringChecks;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * User Meetings Interactor Implementation
 */
public class UserMeetsInteractorImpl implements UserMeetsInteractor {

    private static final String TAG = "UserMeetsInteractorImpl";

    /**
     * The cache of user meet entities.
     */
    public final HashMap<String, UserBinder> meetCache = new HashMap<>();
    /**
     * The subscribe IDs
     */
    public final ArrayList<String> subscribeIds = new ArrayList<>();
    /**
     * callback listener to application layer
     */
    public OnUserMeetCallback onUserMeetCallback;
    /**
     * The instance of {@link MxBinderSdk}.
     */
    public final MxBinderSdk binderSdk;

    /**
     * Takes the SDK from SdkFactory once, so every request and subscription of this instance goes
     * through that same SDK object.
     */
    public UserMeetsInteractorImpl() {
        this.binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * A zero start or end time is rejected, but a negative one passes this check and is then left
     * out of the payload by the > 0 tests below. For example, startTime -5 with endTime 1000 sends
     * only scheduled_end_time. Board id and agenda are always sent, as empty strings when null or
     * empty. rrule is sent only when non-empty, and is_flexible is always true.
     */
    public final void sendScheduleMeetRequest(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean isRecurredMeet,
                                              String rrule, MxBinderSdk.OnResponseListener listener) {
        if (StringChecks.isEmpty(topic) || startTime == 0 || endTime == 0) {
            throw new IllegalArgumentException("<topic>, <startTime> or <endTime> must be specified");
        }

        JsonRequest request = new JsonRequest("SCHEDULE_MEET");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("topic", topic);
        request.addDataItem("original_board_id", StringChecks.isEmpty(originalBoardId) ? "" : originalBoardId);
        request.addDataItem("agenda", StringChecks.isEmpty(agenda) ? "" : agenda);
        request.addDataItem("is_flexible", Boolean.TRUE);
        if (startTime > 0) {
            request.addDataItem("scheduled_start_time", startTime);
        }
        if (endTime > 0) {
            request.addDataItem("scheduled_end_time", endTime);
        }
        // The boolean parameter is sent under auto_recording as the string "1" or "0", not as a
        // JSON boolean.
        request.addDataItem("auto_recording", isRecurredMeet ? "1" : "0");
        if (!StringChecks.isEmpty(rrule)) {
            request.addDataItem("rrule", rrule);
        }
        Log.i(TAG, "sendScheduleMeetRequest(), request={}", request);
        // The reply goes only to the supplied listener; no field of this class changes here.
        binderSdk.sendRequest(request, listener);
    }


    /**
     * Sets the callback object
     *
     * @param callback The callback object
     */
    @Override
    public void setOnUserMeetCallback(OnUserMeetCallback callback) {
        onUserMeetCallback = callback;
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, Callback<UserBinder> callback) {
        // Defaults are no board id, no agenda and a false flag; this passes through the
        // six-argument overload, which also sends no rrule.
        scheduleMeet(topic, startTime, endTime, null, false, callback);
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, String agenda, boolean isRecurredMeet, Callback<UserBinder> callback) {
        scheduleMeet(topic, startTime, endTime, null, agenda, isRecurredMeet, callback);
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean isRecurredMeet, Callback<UserBinder> callback) {
        // No rrule is sent from this overload, and the reply is handled by
        // UserMeetsResponseListener with this interactor as its context.
        sendScheduleMeetRequest(topic, startTime, endTime, originalBoardId, agenda, isRecurredMeet, null, new UserMeetsResponseListener(this, callback));
    }

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean isRecurredMeet, String rrule,
                             Callback<UserBinder> callback) {
        // Unlike the overload above, the reply here is handled by UserMeetsListener rather than
        // UserMeetsResponseListener.
        sendScheduleMeetRequest(topic, startTime, endTime, originalBoardId, agenda, isRecurredMeet, rrule, new UserMeetsListener(this, callback));
    }

    @Override
    public void updateMeet(final UserBinder meet, String topic, long startTime, long endTime, String agenda, boolean isRecurredMeet, String rrule, Callback<UserBinder> callback) {
        // Delegates with a null board id, which the full overload sends as an empty string.
        updateMeet(meet, null, topic, startTime, endTime, agenda, isRecurredMeet, rrule, callback);
    }

    @Override
    public void updateMeet(final UserBinder meet, String originalBoardId, String topic, long startTime, long endTime, String agenda, boolean isRecurredMeet,
                           String rrule, Callback<UserBinder> callback) {
        // The listener is built first so that it carries the meet being updated alongside the
        // caller's callback.
        MeetUpdateListener meetUpdateListener = new MeetUpdateListener(meet, callback);
        JsonRequest request = new JsonRequest("UPDATE_MEET");
        request.setRequestId(UUID.randomUUID().toString());
        // The meet is targeted by its binder id, and the same id decides below whether
        // notifications are muted.
        request.setObjectId(meet.getBinderId());
        boolean bSendNotificationOff = binderSdk.isSendNotificationOff(meet.getBinderId());
        // When notifications are switched off for this binder, the request is marked silent.
        if (bSendNotificationOff)
            request.setSilent(true);
        request.addDataItem("original_board_id", StringChecks.isEmpty(originalBoardId) ? "" : originalBoardId);
        // An empty topic is simply omitted, whereas board id and agenda are always present, as
        // empty strings when absent.
        if (!StringChecks.isEmpty(topic)) {
            request.addDataItem("topic", topic);
        }
        request.addDataItem("agenda", StringChecks.isEmpty(agenda) ? "" : agenda);
        if (startTime > 0) {
            request.addDataItem("scheduled_start_time", startTime);
        }
        String oldRrule = meet.getRRule();
        // rrule is added only when it differs, case-sensitively, from the meet's current rule. For
        // example, old "FREQ=WEEKLY" and new "FREQ=WEEKLY" sends no rrule, while new "freq=weekly"
        // counts as a change and is sent.
        if (!TextMatcher.CASE_SENSITIVE.contentEquals(oldRrule, rrule))
            request.addDataItem("rrule", rrule);
        if (endTime > 0) {
            request.addDataItem("scheduled_end_time", endTime);
        }
        request.addDataItem("auto_recording", isRecurredMeet ? "1" : "0");
        Log.i(TAG, "sendUpdateMeetRequest(), request={}", request);
        binderSdk.sendRequest(request, meetUpdateListener);
    }

    @Override
    public void acceptMeet(UserBinder meet, Callback<UserBinder> callback) {
        Log.i(TAG, "acceptMeet()");
        // This listener wraps only the caller's callback; the meet object itself is not passed to
        // it.
        AcceptBinderResponseListener acceptListener = new AcceptBinderResponseListener(callback);
        String type = "ACCEPT_BOARD";
        Log.i(TAG, "sendRequest(), type={}", type);
        if (StringChecks.isEmpty(type)) {
            throw new IllegalArgumentException("<type> must not be empty");
        }
        JsonRequest request = com.google.android.gms.internal.places.a_2.g(type);
        // Both the object id and the id data item are set to the meet's binder id.
        request.setObjectId(meet.getBinderId());
        request.addDataItem("id", meet.getBinderId());
        Log.i(TAG, "sendRequest(), request={}", request);
        binderSdk.sendRequest(request, acceptListener);
    }

    @Override
    public void declineMeet(UserBinder meet, Callback<UserBinder> callback) {
        Log.i(TAG, "declineMeet()");
        // Same shape as acceptMeet, differing only in the request type and the listener class.
        DeclineBinderResponseListener declineListener = new DeclineBinderResponseListener(callback);
        String type = "DECLINE_BOARD";
        Log.i(TAG, "sendRequest(), type={}", type);
        if (StringChecks.isEmpty(type)) {
            throw new IllegalArgumentException("<type> must not be empty");
        }
        JsonRequest request = com.google.android.gms.internal.places.a_2.g(type);
        request.setObjectId(meet.getBinderId());
        request.addDataItem("id", meet.getBinderId());
        Log.i(TAG, "sendRequest(), request={}", request);
        binderSdk.sendRequest(request, declineListener);
    }

    @Override
    public void deleteMeet(UserBinder meet, Callback<UserBinder> callback) {
        // Delete addresses the user-board record: the object id comes from getObjectId and
        // userboard_id from getId, not from getBinderId as in the other requests.
        JsonRequest request = new JsonRequest("DELETE_USERBOARD");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(meet.getObjectId());
        request.addDataItem("userboard_id", meet.getId());
        Log.i(TAG, "deleteMeet(), request={}", request);
        // The listener receives the meet being deleted together with the callback.
        binderSdk.sendRequest(request, new UserBinderResponseListener(meet, callback));
    }

    @Override
    public void subscribeMeets(Callback<Collection<UserBinder>> callback) {
        // With 0 and 0 the range check passes and no from/to options are added, so the
        // subscription has no time limit.
        subscribeMeets(0, 0, callback);
    }

    @Override
    public void subscribeMeets(long from, long to, Callback<Collection<UserBinder>> callback) {
        // Only from > to is rejected. For example, from 100 with to 0 throws, while from 0 with to
        // 500 is accepted but sends no time range, because from is not > 0.
        if (from > to) {
            throw new IllegalArgumentException("subscribeMeets(), <startTime> is greater than <endTime>");
        }

        String subscribeId = UUID.randomUUID().toString();
        // The id is recorded so cleanup can unregister it. Each call adds another id, so repeated
        // subscriptions all stay registered at once.
        subscribeIds.add(subscribeId);

        // The subscriber is registered before the request is sent, so it is already in place when
        // replies for this id arrive.
        binderSdk.registerSubscribeListener(subscribeId, new UserMeetsSubscriber(this, callback));

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        // The subscribe id is reused as the request id, tying this request to the subscriber
        // registered above.
        request.setRequestId(subscribeId);
        request.setSubscribe(true);
        JsonRequestHelper.addRequestData(binderSdk, request, "property", "meets");

        if (from > 0 && to > 0) {
            request.addOptionItem("from_timestamp", from);
            request.addOptionItem("to_timestamp", to);
        }

        Log.i(TAG, "subscribeMeets(), request={}", request);
        // This is sent as a long request with no per-call listener, so results arrive only through
        // the registered subscriber.
        binderSdk.sendLongRequest(request);
    }

    @Override
    public void inviteToMeet(UserBinder meet, String msg, InviteesVO inviteesVO, Callback<Void> callback) {
        // The email, user id and team id lists are passed straight from the VO as they are. The
        // silent flag follows the same per-binder notification setting as in updateMeet.
        JsonRequest request = new JsonRequest("MEET_INVITE");
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(meet.getBinderId());
        if (binderSdk.isSendNotificationOff(meet.getBinderId()))
            request.setSilent(true);
        List<String> emailList = inviteesVO.getEmails();
        List<String> userIdList = inviteesVO.getUserIds();
        List<String> teamIdList = inviteesVO.getTeamIds();
        request.addDataItem("emails", emailList);
        request.addDataItem("user_ids", userIdList);
        request.addDataItem("team_ids", teamIdList);
        Log.i(TAG, "inviteToMeet(), request={}", request);
        // Only success or failure is reported, since the callback's type is Void.
        binderSdk.sendRequest(request, new SimpleResponseListener(callback));
    }

    @Override
    public void cleanup() {
        // Unregisters every id gathered by subscribeMeets, then empties the list so a later
        // cleanup does not repeat them.
        if (subscribeIds != null) {
            for (String subscribeId : subscribeIds) {
                binderSdk.unregisterSubscribeListener(subscribeId);
            }
            subscribeIds.clear();
        }
    }

    /**
     * Handles and responds to "SCHEDULE_MEET" response.
     */
    public final void handleScheduleMeetResponse(JsonResponse response, Callback callback) {
        Log.i(TAG, "scheduleMeet(), response={}", response);
        // On success, only the id is read from the reply: the entity is created from it and given
        // the signed-in user's id as object id. With a null callback, either outcome is dropped
        // without notice.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            String meetId = response.getDatas().stringValueWithKey("id");
            EntityBase meet = UserBinderFactory.createWithId(meetId);
            meet.setObjectId(binderSdk.getUserId());
            if (callback != null) {
                callback.onCompleted(meet);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(),
                        response.getErrorDescription());
            }
        }
    }

}

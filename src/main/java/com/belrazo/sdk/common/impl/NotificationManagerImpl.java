package com.belrazo.sdk.common.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.belrazo.binder.internal.ChatFromMeetCallback;
import com.belrazo.binder.internal.MeetFetchCallback;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.notification.NotificationManager;
import com.belrazo.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the push device token and resolves notification intents into chats and meets.
 */
public class NotificationManagerImpl implements NotificationManager {
    public String baseDomain;
    public String httpsDomain;
    public String wssDomain;

    @Override
    public void fetchChatFromChatNotification(Intent chatIntent, final ApiCallback<Chat> callback) {
        Log.d("NotificationManagerImpl", "fetchChatFromMeetNotification called.");
        // Chat notifications carry the binder id in the "board_id" extra.
        String boardId = chatIntent.getStringExtra("board_id");
        UserBindersInteractor userBindersInteractor = InteractorFactory.getInstance()
                .makeUserBindersInteractor();
        userBindersInteractor.queryBinder(boardId, new ChatFromMeetCallback(callback));
    }

    @Override
    public void fetchMeetFromMeetNotification(Intent meetIntent, final ApiCallback<Meet> callback) {
        Log.d("NotificationManagerImpl", "fetchMeetFromMeetNotification called.");
        // Meet notifications carry the meet id in the "session_key" extra.
        String meetId = meetIntent.getStringExtra("session_key");
        UserBinderUtils.queryMeetByMeetId(meetId, new MeetFetchCallback(callback));
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public String getHttpsDomain() {
        return httpsDomain;
    }

    public String getWssDomain() {
        return wssDomain;
    }

    public void setBaseDomain(String baseDomain) {
        this.baseDomain = baseDomain;
    }

    /**
     * Both domains are always set together.
     */
    public void setDomain(String httpsDomain, String wssDomain) {
        this.httpsDomain = httpsDomain;
        this.wssDomain = wssDomain;
    }

    /**
     * Notification devices token for push notification.
     */
    @Override
    public void setNotificationDeviceToken(String token) {
        Log.i("NotificationManagerImpl", "setNotificationDeviceToken() called with: token = {}",
                token);

        // A null or empty token is logged and ignored, with no exception and no callback.
        if (TextUtils.isEmpty(token)) {
            Log.e("NotificationManagerImpl",
                    "setNotificationDeviceToken: user is not linked or empty token");
            return;
        }

        // Delegates with no click action; the overload repeats the empty check.
        setNotificationDeviceToken(token, null);
    }

    @Override
    public void setNotificationDeviceToken(String token, String clickAction) {
        Log.i("NotificationManagerImpl", "setNotificationDeviceToken() called with: "
                + "token = {}, click action = {}", token, clickAction);
        if (TextUtils.isEmpty(token)) {
            Log.e("NotificationManagerImpl",
                    "setNotificationDeviceToken: user is not linked or empty token");
            return;
        }

        // Only the click action is supplied. The null channel ids and null restricted package are
        // left out of the payload.
        JSONObject notificationInfo = createFcmNotificationInfo(null, null, clickAction, null);
        // The payload is nested under "notification", with "click_action" inside it when a click
        // action is given.
        String extra = notificationInfo.toString();
        Log.i("NotificationManagerImpl", "registerNotification: extra={}",
                extra);
        // The token is sent with the JSON extra; the other two arguments are null.
        SdkFactory.getBinderSdk()
                .updateDeviceToken(token, null, extra, null);
    }

    /**
     * Make enhanced string for fcm push notification payload.
     *
     * @param notificationChannelId  the channel id of notification for other notifications
     * @param transactionChannelId   the channel id of notification for transaction notifications
     * @param clickActionPackageName the target package name which received notification will act
     * @param restrictedPackageName  the package name put as "restricted_package_name"
     * @return the json object of enhanced fcm notification
     */
    private JSONObject createFcmNotificationInfo(
            final String notificationChannelId,
            final String transactionChannelId,
            final String clickActionPackageName,
            final String restrictedPackageName) {
        Log.i("NotificationManagerImpl", "createFcmNotificationInfo: notificationChannelId={}, "
                        + "transactionChannelId={}, clickAction={}",
                notificationChannelId, transactionChannelId, clickActionPackageName);
        // Built in order: the optional restricted package at top level, then the nested
        // notification object.
        JSONObject obj = new JSONObject();
        try {
            /*
             * [RoutingPayload]
             * Optional package name of the receiving android app.
             */
            if (!TextUtils.isEmpty(restrictedPackageName)) {
                obj.put("restricted_package_name", restrictedPackageName);
            }

            /*
             * [RoutingPayload]
             * Key for fcm notification payload.
             */
            JSONObject fcmNotificationObj = new JSONObject();

            /*
             * [Notification]
             * Sets android package name which will act when receive an android notification.
             */
            fcmNotificationObj.put(RPN_CLICK_ACTION, clickActionPackageName);

            /*
             * [Notification]
             * Sets id of Android notification channel which is used for other
             * (non transaction) notifications.
             */
            if (!TextUtils.isEmpty(notificationChannelId)) {
                fcmNotificationObj.put(RPN_ANDROID_CHANNEL_ID, notificationChannelId);
            }

            /*
             * [Notification]
             * Sets id of Android notification channel which is used for transaction notification
             */
            if (!TextUtils.isEmpty(transactionChannelId)) {
                fcmNotificationObj.put(RPN_ANDROID_TRANSCTIONS_CHANNEL_ID, transactionChannelId);
            }


            // The nested object is added even when empty, so "notification" is always present
            // unless a JSONException occurs.
            obj.put(RPN_FCM_NOTIFICATION, fcmNotificationObj);
        } catch (JSONException e) {
            // The exception is only printed; obj is still returned and may hold just the keys put
            // before the failure.
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * [RoutingPayload]
     * Key for fcm notification payload.
     */
    static final String RPN_FCM_NOTIFICATION = "notification";

    /**
     * [Notification]
     * Sets android package name which will act when received an android notification.
     */
    static final String RPN_CLICK_ACTION = "click_action";

    /**
     * [Notification]
     * Sets id of Android notification channel
     * which is used for other types (non transaction) of notification.
     */
    static final String RPN_ANDROID_CHANNEL_ID = "android_channel_id";

    /**
     * [Notification]
     * Sets id of Android notification channel which is used for transaction notification.
     */
    static final String RPN_ANDROID_TRANSCTIONS_CHANNEL_ID = "android_transaction_channel_id";
}

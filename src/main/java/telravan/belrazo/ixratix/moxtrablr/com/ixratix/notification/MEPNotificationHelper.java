/*
 * Static helpers that connect push notifications to the chat SDK: they register a device token,
 * read chat, meeting and feed ids out of a notification, and open the matching screen.
 * handleRemoteNotification checks its inputs, URL-decodes the payload and lets
 * NotificationPayloadParser classify it, then routes type 2 to showBinder and type 3 to
 * showDateView. Results reach the caller through an ApiCallback, which may be null, and several
 * paths end without any report. The class keeps no state apart from its log tag.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.client.impl.ChatClientDelegateImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.notification.NotificationHelper;
import com.belrazo.sdk.notification.NotificationManager;
import com.belrazo.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.ForwardingApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.MeetLookupCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Util class is used handle notification related operations, like register device token,
 * handle push message etc.
 */
public class MEPNotificationHelper {
    private static final String TAG = "MEPNotificationHelper";

    /**
     * Register device token to SDK.
     *
     * @param deviceToken Device token.
     */
    public static void registerNotificationWithDeviceToken(String deviceToken) {
        // With no notification manager the token is not kept for later; the caller has to register
        // again once a manager exists.
        NotificationManager nm = ChatClientDelegateImpl.getInstance().getNotificationManager();
        if (nm != null) {
            nm.setNotificationDeviceToken(deviceToken);
        } else {
            Log.w(TAG, "registerNotificationWithDeviceToken: user not linked!");
        }
    }

    /**
     * Same as the one-argument form, but also passes the push provider name to the SDK.
     */
    public static void registerNotificationWithDeviceToken(String deviceToken, String pushProvider) {
        NotificationManager nm = ChatClientDelegateImpl.getInstance().getNotificationManager();
        if (nm != null) {
            nm.setNotificationDeviceToken(deviceToken, pushProvider);
        } else {
            Log.w(TAG, "registerNotificationWithDeviceToken: user not linked!");
        }
    }

    /**
     * Returns the notification text of the given Intent.
     *
     * @param context Application context.
     * @param intent  Moxo push notification Intent.
     */
    public static String getNotificationMessageText(final Context context, final Intent intent) {
        return MXNotificationHelper.getMXNotificationText(context, intent);
    }

    /**
     * Get notification information, like chat/meeting Id, for the given push notifiction Intent.
     *
     * @param intent   Moxo push notification Intent.
     * @param callback Callback method for notification keys parsing.
     */
    public static void parseRemoteNotification(Intent intent, ApiCallback<Map<String, String>> callback) {
        // A null intent returns without calling the callback, so a caller waiting for a result
        // gets none.
        if (intent == null) {
            Log.w(TAG, "handleRemoteNotification: no notification content!");
            return;
        }

        HashMap<String, String> keysMap = new HashMap<>();

        // When the notification manager is null the callback still runs, with an empty map.
        NotificationManager nm = ChatClientDelegateImpl.getInstance().getNotificationManager();
        if (nm != null) {
            int type = NotificationHelper.getValidNotificationType(intent);
            // 200 marks a meeting notification
            if (200 == type) {
                // Only one key is filled, and its value is null if the intent lacks that extra.
                keysMap.put("meet_id", intent.getStringExtra("session_key"));
            } else {
                keysMap.put("chat_id", intent.getStringExtra("board_id"));
            }
        } else {
            Log.w(TAG, "handleRemoteNotification: user not linked!");
        }

        if (callback != null) {
            callback.onCompleted(keysMap);
        }
    }

    public static void parseBelrazoNotification(String content, ApiCallback<Map<String, String>> callback) {
        // Empty or null content returns without calling the callback.
        if (TextUtils.isEmpty(content)) {
            Log.w(TAG, "handleRemoteNotification: no notification content!");
            return;
        }
        try {
            HashMap<String, String> keysMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject(content);
            // optString yields an empty string for a missing key, so all three keys are always
            // present; for example, {"board_id":"b1"} gives chat_id "b1", meet_id "" and feed_id
            // "".
            keysMap.put("meet_id", jsonObject.optString("session_key"));
            keysMap.put("chat_id", jsonObject.optString("board_id"));
            keysMap.put("feed_id", jsonObject.optString("feed_sequence"));
            if (callback != null) {
                callback.onCompleted(keysMap);
            }
        } catch (JSONException e) {
            // Content that is not a JSON object is reported with code 404.
            if (callback != null) {
                callback.onError(404, "not a belrazo notification");
            }
        }
    }

    public static void handleRemoteNotification(final Context context, final String notificationPayload,
                                                final ApiCallback<Boolean> callback) {
        // All three checks run, and each later failure overwrites the message, so the reported
        // message is the last one that failed. An unlinked SDK with an empty payload and a null
        // context reports "context is null.".
        boolean paramsValid = true;
        String errorMessage = null;

        if (!ChatClient.isLinked()) {
            paramsValid = false;
            errorMessage = "Chat sdk is not linked.";
        }
        if (TextUtils.isEmpty(notificationPayload)) {
            paramsValid = false;
            errorMessage = "notificationPayload is empty.";
        }
        if (context == null) {
            paramsValid = false;
            errorMessage = "context is null.";
        }
        if (paramsValid) {
            try {
                // The payload is URL-decoded before parsing. A malformed percent sequence makes
                // decode throw IllegalArgumentException, which the catch below reports as "Got an
                // exception.".
                NotificationPayload payload = NotificationPayloadParser
                        .parse(URLDecoder.decode(notificationPayload, "UTF-8"));
                // A null parse result is reported on the callback as not supported. The parser
                // returns null for an unlinked SDK, empty input, bad JSON or an unlisted category.
                if (payload != null) {
                    // The parser sets type 2 for the chat categories.
                    if (payload.type == 2) {
                        final String chatId = payload.getBinderId();
                        final String feedId = payload.getFeedId();
                        boolean found = true;
                        if (!com.belrazo.isdk.util.TextUtils.isEmpty(chatId)) {
                            // Success is reported once a chat id is present, even though
                            // showBinder opens nothing when the chat cannot be found.
                            showBinder(context, chatId, feedId);
                        } else {
                            errorMessage = "No Chat Id.";
                            found = false;
                        }
                        // With a null callback nothing is reported and the method falls out of the
                        // branch.
                        if (callback != null) {
                            if (found) {
                                callback.onCompleted(true);
                                return;
                            } else {
                                callback.onError(-1, errorMessage);
                                return;
                            }
                        }
                    } else if (payload.type == 3) {
                        final String meetId = payload.getMeetId();
                        // The meeting path reports through a ForwardingApiCallback wrapping the
                        // caller's callback. showDateView passes it into the meeting lookup, and
                        // an empty meeting id fails there with code 0 rather than -1.
                        showDateView(context, meetId, new ForwardingApiCallback(callback));
                        return;
                    } else {
                        if (callback != null) {
                            callback.onError(-1, "Not supported message.");
                            return;
                        }
                    }
                } else if (callback != null) {
                    callback.onError(-1, "Not supported message.");
                }
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(-1, "Got an exception.");
                }
            }
        } else if (callback != null) {
            callback.onError(-1, errorMessage);
        }
    }

    /**
     * Opens MEPChatActivity for a chat already known to the SDK's chat repository; nothing is
     * opened or reported when the delegate, repository or chat is missing.
     */
    public static void showBinder(final Context context, final String binderId, final String feedId) {
        ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate != null) {
            final ChatRepo repo = clientDelegate.createChatRepo();
            if (repo != null) {
                final Chat chat = repo.getChatById(binderId);
                if (chat != null) {
                    boolean isCustomerMode = MEPChatActivity.isCustomerMode;
                    Intent intent = new Intent(context, MEPChatActivity.class);
                    intent.putExtra("action", "show");
                    intent.putExtra("chat", chat);
                    intent.putExtra("status", "");
                    // The feed id is added only when non-empty, as a separate bundle merged into
                    // the intent extras.
                    if (!TextUtils.isEmpty(feedId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("feedId", feedId);
                        intent.putExtras(bundle);
                    }
                    // Brings an existing chat activity to the front instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("is_back_from_stack", false);
                    context.startActivity(intent);
                }
                // The repository is cleaned up whether or not the chat was found; the chat object
                // has already been placed into the intent.
                repo.cleanup();
            }
        }

    }

    public static void showDateView(final Context context, final String meetId, ApiCallback<Boolean> callback) {
        Log.d(TAG, "showDateView called with meetId:" + meetId);
        // A non-empty id starts a meeting query by id, and its result goes to a MeetLookupCallback
        // built from the given callback and context.
        if (!TextUtils.isEmpty(meetId)) {
            UserBinderUtils.queryMeetByMeetId(meetId, new MeetLookupCallback(callback, context));
        } else {
            if (callback != null) {
                callback.onError(0, "MeetId is null/empty.");
            }
        }
    }

    /**
     * Asks the SDK's NotificationHelper whether the intent is one of its remote notifications.
     */
    public static boolean isBelrazoNotification(Intent intent) {
        return NotificationHelper.isValidRemoteNotification(intent);
    }
}

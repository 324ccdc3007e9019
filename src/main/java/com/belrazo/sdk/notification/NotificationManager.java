package com.belrazo.sdk.notification;

import android.content.Intent;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

/**
 * Notification service feature interface
 * of the SDK.
 */

public interface NotificationManager {
    /**
     * These are the values getValidNotificationType returns. 0 means the intent could not be
     * classified, and callers compare against these exact numbers.
     */
    public static final int TYPE_UNKNOWN    =   0;
    public static final int TYPE_CHAT       =   100;
    public static final int TYPE_MEET       =   200;
    public static final int TYPE_SR_ACTION  =   300;

    /**
     * Set Notification device token for the corresponding platform.
     *
     * @see #setNotificationDeviceToken(String, String)
     *
     * @param token     The notification device token in String type.
     */
    public void setNotificationDeviceToken(String token);

    /**
     * Set Notification device token together with a secondary token.
     *
     * @param token     The notification device token in String type.
     * @param secondToken   The secondary token in String type.
     */
    public void setNotificationDeviceToken(String token, String secondToken);

    /**
     * Pairs with a TYPE_CHAT intent. The chat arrives through the listener rather than as a return
     * value.
     */
    public void fetchChatFromChatNotification(Intent intent, ApiCallback<Chat> listener);

    /**
     * Pairs with a TYPE_MEET intent. The meet arrives through the listener.
     */
    public void fetchMeetFromMeetNotification(Intent intent, ApiCallback<Meet> listener);


}

/*
 * Keeps a stable notification id for each binder and the last few message texts for each
 * notification id. Ids live in the notificationIds map and are mirrored in the notifications
 * SharedPreferences, together with the highest id issued, so they survive restarts. Recent
 * messages are held only in memory.
 */
package com.belrazo.binder.ui.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * a utility class for storing binder related data for generating unique ID for binder and storing some recent message arrived.
 */
public class NotificationStorage {
    public static final HashMap notificationIds = new HashMap();
    public static final HashMap recentMessages = new HashMap();
    /**
     * A value of -1 means the highest id has not yet been loaded from preferences.
     */
    public static int maxNotificationId = -1;

    /**
     * -1 is the not-found result. Issued ids start above 100, so -1 never collides with a real id.
     */
    public static synchronized int getExistingNotificationID(Context context, String binderId) {

        // first check in memory
        if (notificationIds.containsKey(binderId)) {
            return (int) notificationIds.get(binderId);
        } else {

            // check in shared prefrences
            SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
            int id = sp.getInt(binderId, -1);

            if (id != -1) {
                notificationIds.put(binderId, id);
                return id;
            }
            return -1;
        }
    }

    /**
     * returns a unique notification ID for a binder
     */
    public static synchronized int getNotificationID(Context context, String binderId) {
        int id = NotificationStorage.getExistingNotificationID(context, binderId);

        if (id == -1) {
            // This is the same class monitor that the static synchronized method already holds, so
            // the block simply re-enters it. Example: with empty preferences the maximum loads as
            // 100, and the first binder gets 101, which is stored both under its binder id and as
            // KEY_MAX_ID.
            synchronized (NotificationStorage.class) {
                if (maxNotificationId == -1) {
                    SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
                    maxNotificationId = sp.getInt("KEY_MAX_ID", 100);
                }

                id = ++maxNotificationId;


            }


            SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(binderId, id);
            editor.putInt("KEY_MAX_ID", id);
            // commit writes synchronously, so the new maximum is on disk before the id is
            // returned.
            editor.commit();

            notificationIds.put(binderId, id);

            return id;
        }
        return id;
    }

    /**
     * clears the cache for a notification ID
     */
    public static void clearCacheForNotification(int notificationID) {
        // Keys are Integer objects, matching the keys that newMessageArrived stores.
        recentMessages.remove(Integer.valueOf(notificationID));
    }

    /**
     * saves the message text and returns all recent messages arrived for the notification
     */
    public static List<String> newMessageArrived(Integer notificationID, String message, int newMessageCount) {
        if (!recentMessages.containsKey(notificationID)) {
            recentMessages.put(notificationID, new LinkedList());
        }

        List<String> recentMessagesForBinder = (List<String>) recentMessages.get(notificationID);

        int MESSAGE_SHOW_LIMIT = 5;
        if (recentMessagesForBinder.size() == MESSAGE_SHOW_LIMIT) {
            recentMessagesForBinder.remove(0);
        }

        // The size cap of 5 is applied first. Example: the list holds 4 texts and newMessageCount
        // is 2, so removeCount is 4 - 2 + 1 = 3, which leaves 1 old text and 2 texts after the
        // add. When removeCount is zero or negative, nothing extra is removed.
        if (newMessageCount > 0) {
            int removeCount = recentMessagesForBinder.size() - newMessageCount + 1;
            for (int i = 0; i < removeCount; i++) {
                recentMessagesForBinder.remove(0);
            }
        }

        recentMessagesForBinder.add(message);
        return recentMessagesForBinder;
    }


    /**
     * Returns the live key set of recentMessages, so the set reflects later additions and
     * removals.
     */
    public static Set<Integer> getAllNotificationIDs() {
        return recentMessages.keySet();
    }
}

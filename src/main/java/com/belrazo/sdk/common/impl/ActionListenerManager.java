/*
 * Keeps one process-wide registry of objects, each keyed by a tag joined to a binder id.
 * Controllers and sessions for a given chat can be stored and found again later this way. Callers
 * take the shared instance from getInstance, then put, get and remove entries with the same tag
 * and binder id pair.
 */
package com.belrazo.sdk.common.impl;

import android.text.TextUtils;

import com.belrazo.binder.ui.util.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ActionListenerManager {
    public static ActionListenerManager instance = null;
    /**
     * Keys are tag and binderId, each passed through StringUtils.avoidNull and then concatenated;
     * the map is untyped, so values come back as Object and callers cast them.
     */
    public ConcurrentHashMap objectMap = null;

    public static final String TAG_CHAT_CONTROLLER = "ChatController";
    public static final String TAG_CHAT_SETTINGS_CONTROLLER = "ChatSettingsController";
    public static final String TAG_MYFAVORITES_CONTROLLER = "MyFavoritesController";
    public static final String TAG_MENTIONS_CONTROLLER = "MentionsController";
    public static final String TAG_GLOBAL_SEARCH_CONTROLLER = "GlobalSearchController";
    public static final String TAG_CHAT_SEARCH_CONTROLLER = "ChatSearchController";
    public static final String TAG_USER_PROFILE_CONTROLLER = "UserProfileController";
    public static final String TAG_CONTACT_CONTROLLER = "ContactController";
    public static final String TAG_TODO_CONTROLLER = "TodoController";
    public static final String TAG_MEET_SESSION_CONTROLLER = "MeetSessionController";
    public static final String TAG_MEET_RING_CONTROLLER = "MeetRingController";
    /**
     * Has the same value as TAG_MEET_SESSION_CONTROLLER, so both tags address the same entries.
     */
    public static final String TAG_MEET_CONTROLLER = "MeetSessionController";
    public static final String TAG_MEET_SESSION = "MeetSession";
    public static final String TAG_MY_TODOS_CONTROLLER = "MyTodosController";



    public ActionListenerManager() {
        if (null == objectMap) {
            objectMap = new ConcurrentHashMap();
        }
    }

    /**
     * Every call takes the class lock, so threads that arrive together on the first call still get
     * a single instance.
     */
    public static ActionListenerManager getInstance() {
        synchronized (ActionListenerManager.class) {
            if (instance == null) {
                instance = new ActionListenerManager();
            }
        }

        return instance;
    }


    public Object getObject(String tag, String binderId) {
        // No separator is placed between the parts; for example TAG_CHAT_CONTROLLER with binder id
        // "b1" gives the key "ChatControllerb1".
        String param = StringUtils.avoidNull(tag) + StringUtils.avoidNull(binderId);
        if (objectMap.containsKey(param)) {
            return objectMap.get(param);
        }

        return null;
    }

    public void putObject(String tag, String binderId, Object object) {
        String param = StringUtils.avoidNull(tag) + StringUtils.avoidNull(binderId);
        // Nothing is stored if the joined key is empty or the object is null; ConcurrentHashMap
        // would reject a null value.
        if ((!TextUtils.isEmpty(param)) && (object != null)) {
            objectMap.put(param, object);
        }
    }

    public void removeObject(String tag, String binderId) {
        String param = StringUtils.avoidNull(tag) + StringUtils.avoidNull(binderId);
        // Removing a key that is not present does nothing.
        if (objectMap.containsKey(param)) {
            objectMap.remove(param);
        }

    }


}

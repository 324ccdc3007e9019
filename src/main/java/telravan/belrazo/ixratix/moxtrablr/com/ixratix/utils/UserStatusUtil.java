/*
 * Looks up the display text for a user status code in a StatusCache.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;

import java.util.Hashtable;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.StatusCache;

public class UserStatusUtil {
    public static String getUserStatusDisplayString(Context context, String status) {
        if(status == null) {
            return "";
        }
        // A new cache is built on every call.
        StatusCache statusCache = new StatusCache();
        Hashtable<String, String> displayStatusStrings = statusCache.getStatusDisplayNames();

        String displayStatus = "";
        // An unknown or null status gives an empty string, never null.
        if (displayStatusStrings.containsKey(status)) {
            displayStatus = displayStatusStrings.get(status);
        }
        return displayStatus;
    }
}

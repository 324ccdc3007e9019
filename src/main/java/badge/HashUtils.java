package badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Sets the unread count shown on the app's launcher icon, through the badge broadcast launchers
 * listen for.
 */
public final class HashUtils {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private HashUtils() {
    }

    /**
     * Sends the count for the app's launcher activity; 0 clears the badge. Throws when the app
     * has no launcher activity or no receiver takes the broadcast.
     */
    public static void setBadgeCount(int count, Context context) throws ServiceBinder {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null || launcher.getComponent() == null) {
            throw new ServiceBinder("No launcher activity for " + context.getPackageName());
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            throw new ServiceBinder("No launcher takes the badge count");
        }
        context.sendBroadcast(intent);
    }
}

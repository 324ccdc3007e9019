package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands an e-mail address or a phone number shown on a profile to the apps that handle them.
 */
public final class AndroidUtils {

    private AndroidUtils() {
    }

    public static void sendEmail(Activity activity, String address) {
        start(activity, new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null)));
    }

    /**
     * Opens the dialer with the number; the user places the call.
     */
    public static void callPhone(Activity activity, String number) {
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }

    private static void start(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

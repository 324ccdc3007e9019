package connectivity;

import android.content.Context;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/**
 * On 4G, asks the telephony service whether the network shows as 5G (non-stand-alone): the type
 * becomes 10 then, else stays 4G (5). Without the service or the permission it stays 4G.
 */
public final class NetworkPermissionHelper {
    private NetworkPermissionHelper() {
    }

    public static void register(Context context, NetworkTypeUpdater updater) {
        int type = 5;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                telephony.registerTelephonyCallback(context.getMainExecutor(), new DisplayInfoCallback(updater));
            }
        } catch (SecurityException e) {
            // no permission to listen: 4G it stays
        }
        NetworkTypeUpdater.update(updater, type);
    }

    private static final class DisplayInfoCallback extends android.telephony.TelephonyCallback
            implements android.telephony.TelephonyCallback.DisplayInfoListener {
        private final NetworkTypeUpdater updater;

        DisplayInfoCallback(NetworkTypeUpdater updater) {
            this.updater = updater;
        }

        @Override
        public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
            int override = info.getOverrideNetworkType();
            boolean fiveG = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                    || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
            NetworkTypeUpdater.update(updater, fiveG ? 10 : 5);
        }
    }
}

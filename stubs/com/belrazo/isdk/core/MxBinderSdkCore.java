package com.belrazo.isdk.core;

import java.util.ArrayList;

/**
 * Stand-in for the chat SDK's native core interface (library "mxisdkcore"): the calls
 * MxBinderSdkImpl makes on it. {@link MxBinderSdkCoreWrapper} answers them in memory.
 */
public interface MxBinderSdkCore {

    /** Told of the JSON answers (and later pushes) for a request id. */
    interface OnCoreResponseListener {
        void onResponse(String strJson, String requestId);
    }

    /** The codes of a request's immediate result (their values are JsonResponse's RESPONSE_CODE_*). */
    enum CoreResultCode {
        NONE(0), SUCCESS(10000), PENDING(10001), ERROR(10002);

        private final int value;

        CoreResultCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A request's immediate result: its code and its JSON answer (may be empty). */
    final class CoreRequestResult {
        private final CoreResultCode code;
        private final String response;

        public CoreRequestResult(CoreResultCode code, String response) {
            this.code = code;
            this.response = response;
        }

        public CoreResultCode getCode() {
            return code;
        }

        public String getResponse() {
            return response;
        }
    }

    boolean init(String nativeLibraryDir, String appName, String cachePath, String domainUrl, String domainWss,
                 boolean isCrossDCEnable, String domainResourceUrlCN, String domainResourceUrlUS,
                 boolean isLongConnectionPushNotificationOff, boolean isSubscriptionDataOff, String domainEmail,
                 boolean ignoreBadCert, String certOrganization, String certCommonName);

    boolean init(String nativeLibraryDir, String appName, String cachePath, String domainUrl, String domainWss,
                 boolean isCrossDCEnable, String domainResourceUrlCN, String domainResourceUrlUS,
                 boolean isLongConnectionPushNotificationOff, boolean isSubscriptionDataOff, String domainEmail,
                 boolean httpEnabled, boolean socket5Enabled, boolean httpsEnabled, boolean isSucceeded,
                 int tryCounts, String proxy, int port, boolean authentication, String name, String pass,
                 boolean ignoreBadCert, String certOrganization, String certCommonName);

    void cleanup();

    void registerOnResponseListener(String requestId, OnCoreResponseListener listener);

    void unregisterOnResponseListener(String requestId);

    CoreRequestResult sendRequest(String json, String requestId, boolean returnBytes);

    boolean getPropertyBoolValue(String objectId, String itemId, String key);

    int getPropertyIntValue(String objectId, String itemId, String key);

    long getPropertyLongValue(String objectId, String itemId, String key);

    String getPropertyStringValue(String objectId, String itemId, String key);

    ArrayList<String> getPropertyStringArrayValue(String objectId, String itemId, String key);

    void setIcalParserImpl(IcalParser parser);

    void setMxBinderSdbDbImpl(MxBinderSDKDB db);

    void setFileDescriptorParserImpl(FileDescriptorParser parser);

    void setLogLevel(int level);

    void reconnectWithProxy(boolean hasProxy, boolean httpEnabled, boolean socket5Enabled, boolean httpsEnabled,
                            boolean isSucceeded, int tryCounts, String proxy, int port, boolean authentication,
                            String name, String pass);

    void setReachabilityNetworkStatus(int networkType);
}

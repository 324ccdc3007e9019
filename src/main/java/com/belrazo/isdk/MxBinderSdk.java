/*
 * Declares the SDK's public surface: lifecycle calls (init with a BinderSdkConfig, cleanup,
 * saveCacheToDisk), state queries, JSON request sending and listener hooks, together with the
 * enums those hooks report. Listeners for user state, events and connection state come as
 * add/remove pairs, while the notification, storage usage and user-org listeners have only a
 * setter. Database, iCal and file descriptor parsing are supplied from outside through the three
 * setXImpl methods.
 */
package com.belrazo.isdk;

import android.os.Bundle;

import com.belrazo.isdk.core.FileDescriptorParser;
import com.belrazo.isdk.core.IcalParser;
import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.ArrayList;

public interface MxBinderSdk {

    enum LogLevel {
        NONE(0),
        ERROR(1),    //it only output error message.
        WARN(2),        //it only output warning message,include pre-error.
        DEBUG(3);            //it output all of message.

         /**
          * Levels rise from 0 to 3, so a larger getValue admits more output.
          */
         LogLevel(int level) {
            value = level;
        }

        public int getValue(){
            return value;
        }

        /**
         * value is neither private nor final, so code in this package can change a level's number.
         */
        int value;
    }

    enum EmailVerifiedState {
        NOT_VERIFIED,
        VERIFIED
    }

    public enum NetworkType {
        NONE(0),
        WIFI(1),
        WAN(2),
        /**
         * The trailing comma before the semicolon is legal and adds no constant. Codes follow
         * declaration order from 0 to 3.
         */
        MOBILE(3),;

        private int mCode;

        NetworkType(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    /**
     * the user & org state
     */
    enum UserState{
        /**
         * UserState has no code field, so its only order is the declaration order, which ordinal()
         * and compareTo follow.
         */
        NONE,
        OFFLINE,
        ONLINE,
        WEAK_FROM_DISK,    //weak online, just finish loading from disk, still sync with server.
        SYNC_WITH_SERVER,    //sync done with server.
    };

    //init mxbindersdk
    void init(BinderSdkConfig binderSdkConfig);

    String getResourceTempFolder();


    /**
     * release mxBinderSDK
     */
    void cleanup();

    void saveCacheToDisk();

    enum ConnectionState {
        NONE,
        CONNECTING,
        DISCONNECTED,
        CONNECTED,
        RECONNECTING;
    }

    enum ConnectionErrorReason {
        /**
         * Codes do not follow declaration order (13, 9, 4, then 100 for OTHER), so compare by
         * getCode rather than by ordinal.
         */
        NONE(0),
        PROXY_PASSWD(13), //user password or name error
        PROXY_FAILED(9), //connect failed,please check proxy configuration
        PROXY_DENIED(4), //network system don't allow to connect
        OTHER(100);

        private int mCode;

        ConnectionErrorReason(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    enum ConnectionErrorType {
        /**
         * Codes step by ten from 10 to 50, with NONE at 0.
         */
        NONE(0),
        ERROR_TYPE_APPLICATION(10),
        ERROR_TYPE_NETWORK(20),
        ERROR_TYPE_PROXY(30),
        ERROR_TYPE_SYSTEM(40),
        ERROR_TYPE_PROTOBUF(50);
        private int mCode;

        ConnectionErrorType(int errorCode) {
            mCode = errorCode;
        }

        public int getCode() {
            return mCode;
        }
    }

    UserState getUserState();
    /**
     * add user state listener.
     * @param listener
     */
    void addUserStateListener(OnUserStateListener listener);
    /**
     *remove user state listener.
     */
    void removeUserStateListener(OnUserStateListener listener);
    /**
     * interface for initialization callback
     */
    interface OnEventsListener {

        void onInitDone();
        void onInitializing();
    }

    interface OnUserStateListener {
        void onUserStateChanged(UserState userState, int errorCode);
    }

    void addEventListener(OnEventsListener listener);
    void removeEventListener(OnEventsListener listener);

    void statisticUserEnterForground();
    /**
     * Takes the same BinderSdkProxyConfig type that BinderSdkConfig.proxyConfig holds.
     */
    void reconnectWithProxy(BinderSdkProxyConfig proxyConfig);
    void setAppBackground();

    interface OnResponseListener {
        void onResponse(JsonResponse jsonResponse, String requestId);
    }
    /**
     * subscribe callback listener.
     */
    interface OnSubscribeListener extends OnResponseListener {
        /**
         * Because it extends OnResponseListener, each subscribe listener must implement onResponse
         * as well as onExecute.
         */
        void onExecute(JsonResponse jsonResponse, String requestId);
    }

    /**
     * Both send methods return a JsonResponse and also take a listener whose onResponse receives a
     * response together with a request id.
     */
    JsonResponse sendRequest(JsonRequest jsonRequest, OnResponseListener onResponseListener);
    JsonResponse sendBytesRequest(JsonRequest jsonRequest, OnResponseListener onResponseListener);

    /**
     * Subscribe listeners are keyed by subscribeId, and unregistering takes only that id.
     */
    void registerSubscribeListener(String subscribeId, OnSubscribeListener listener);
    void unregisterSubscribeListener(String subscribeId);

    /**
     * A long request is unregistered by passing the same JsonRequest type again.
     */
    void sendLongRequest(JsonRequest jsonRequest);
    void unregisterLongRequest(JsonRequest jsonRequest);

    interface OnNotificationListener {
        void onNotification(Bundle bundle);
    }
    void setOnNotificationListener(OnNotificationListener onNotificationListener);

    interface OnConnectionStateListener {
        /**
         * Each connection change reports state, reason and type together, and all three enums have
         * a NONE constant.
         */
        void onConnectionStateChanged(ConnectionState connectionState, ConnectionErrorReason connectionErrorReason,
                                      ConnectionErrorType connectionErrorType);
    }
    void addConnectionStateListener(OnConnectionStateListener onConnectionStateListener);
    void removeConnectionStateListener(OnConnectionStateListener onConnectionStateListener);
    ConnectionState getConnectionState();

    interface OnStorageUsageListener {
        void onResourceUploadExceedSizeLimitation(int maxUploadSize, String orgId);
        void onResourceUploadExceedMonthlyLimitation(Bundle bundle);
    }
    void setOnStorageUsageListener(OnStorageUsageListener onStorageUsageListener);

    interface OnUserOrgStateListener {
        void onUserOrgStateChanged(String userId, String orgId);
    }
    void setOnUserOrgStateListener(OnUserOrgStateListener onUserOrgStateListener);

    String getUserId();

    void setMxBinderSdbDbImpl(MxBinderSDKDB mxBinderSDKDB);
    void setIcalParserImpl(IcalParser icalParser);
    void setFileDescriptorParserImpl(FileDescriptorParser fileDescriptorParser);

    /**
     * The notification-off flag is read and written per user id.
     */
    void setSendNotificationOff(String userId, boolean flag);
    boolean isSendNotificationOff(String userId);
    /**
     * Every property getter takes its default as a String, whatever type it returns.
     */
    boolean getPropertyBoolValue(String propertyName, String propertyGroup, String defValue);
    long getPropertyLongValue(String propertyName, String propertyGroup, String defValue);
    int getPropertyIntValue(String propertyName, String propertyGroup, String defValue);
    ArrayList<String> getPropertyStringArrayValue(String propertyName, String propertyGroup, String defValue);
    String getPropertyStringValue(String propertyName, String propertyGroup, String defValue);

    void updateDeviceToken(String token, String deviceToken, String associateId, String name);
    void uploadCrashReport(String appVersion);
    boolean isNetworkAvailable();
    boolean isLoggedIn();

}

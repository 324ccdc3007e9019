/*
 * Connects the app to a native core that is loaded when the class loads. Requests are built as
 * JSON, handed to an MxBinderSdkCore wrapper under a random request id, and answers come back
 * through callbacks keyed by that id. init creates the core, passes it the config, observes
 * network changes, and opens long-lived subscriptions for connection state, user state, group
 * state, storage usage and, if a listener is already set, push notifications. cleanup closes those
 * subscriptions, releases the core and resets the cached state. Connection and user state are
 * cached in fields and pushed to registered listeners. Several calls use the core without a null
 * check, so they need init first.
 */
package com.belrazo.isdk.impl;

import android.os.Bundle;
import android.os.Looper;

import com.belrazo.isdk.BinderSdkCertConfig;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.BinderSdkProxyConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.core.FileDescriptorParser;
import com.belrazo.isdk.core.IcalParser;
import com.belrazo.isdk.core.MxBinderSDKDB;
import com.belrazo.isdk.core.MxBinderSdkCore;
import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;
import com.belrazo.isdk.network.NetworkNotifier;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.isdk.util.Log;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.mxtracer.MXTracer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * Serves as the public SDK, as the shared core callback for long requests (see onResponse), and as
 * an Observer of NetworkNotifier for reachability changes.
 */
public class MxBinderSdkImpl implements MxBinderSdk, MxBinderSdkCore.OnCoreResponseListener, Observer {
    private static final String TAG = "MxBinderSdkImpl_JAVA_JNI";
    private static final String TAG_LOG_JNI = "ISDK_JNI"; // log tag used by ISDK core in JNI

    private static final String RESOURCES = "resources";
    private static final String TMP_RESOURCES = "tmp";
    public static final String ANONYMOUS_USER = "anonymous";

    static {
        // Runs once, when the class is first loaded, so the tracer and both native libraries are
        // ready before any instance calls into the core. If a library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialize.
        MXTracer.init();
        System.loadLibrary("mxtp");
        System.loadLibrary("mxisdkcore");
    }

    /**
     * Null before init and after cleanup. Getters that check it return fixed defaults in that
     * state: false, 0, -1 or null.
     */
    private MxBinderSdkCore mISDKCore;

    /**
     * Last connection state from the SUBSCIBE_NETWORK_STATE subscription. It is replayed to each
     * new connection listener and reset to NONE by cleanup.
     */
    private ConnectionState mConnectionState = ConnectionState.NONE;
    private ConnectionErrorReason mConnectionErrorReason = ConnectionErrorReason.NONE;
    private ConnectionErrorType mConnectionErrorType = ConnectionErrorType.NONE;
    /**
     * Starts null. The first subscribeUserStateUpdate sets it to NONE. cleanup also sets it to
     * NONE rather than null, so a later init does not emit the initial NONE a second time.
     */
    private UserState mMyState;
    /**
     * Last detail_code seen in a non-OFFLINE user state event. A change in it alone is enough to
     * notify user state listeners.
     */
    private int mAuthenticationClientResponseDetailCode = 0;
    /**
     * Assumed WIFI until NetworkNotifier reports a type through update. isNetworkAvailable reads
     * only this field.
     */
    private NetworkType mNetworkType = NetworkType.WIFI;
    /**
     * Set from user_id on ONLINE and OFFLINE events and cleared on USER_STATE_NONE.
     * getResourceTempFolder falls back to ANONYMOUS_USER while it is empty.
     */
    private String mSelfUserId;

    private ArrayList<OnEventsListener> mListeners = new ArrayList<>();
    private ArrayList<OnUserStateListener> mUserStateListeners = new ArrayList<>();
    private ArrayList<OnConnectionStateListener> mConnectionStateListeners = new ArrayList<>();
    /**
     * Subscribe listeners keyed by request id. sendLongRequest looks an entry up to call
     * onExecute, and onResponse looks it up to deliver each pushed response. Only the first
     * listener for an id is kept.
     */
    private HashMap<String, OnSubscribeListener> mLongRequestListeners = new HashMap<>();

    /**
     * Per-entity switch, written by setSendNotificationOff and read by isSendNotificationOff. An
     * entity with no entry reads as false.
     */
    private Map<String, Boolean> mSendNotifications = new HashMap<>();

    private String mDataRootFolder;
    /**
     * This id and mConnectionStateRequestId identify the two subscriptions registered directly
     * with the core. cleanup needs them to unregister those listeners.
     */
    private String mUserStateRequestId;
    private String mConnectionStateRequestId;

    private MxBinderSdk.OnStorageUsageListener mOnStorageUsageListener;
    private String mStorageRequestId;

    private MxBinderSdk.OnNotificationListener mOnNotificationListener;
    private String mNotificationRequestId;

    private MxBinderSdk.OnUserOrgStateListener mOnUserOrgStateListener;
    /**
     * Non-empty while the group state subscription is open. unsubscribeGroupState uses it both as
     * the guard and as the id to cancel.
     */
    private String mGroupStateRequestId;

    /**
     * Global switch shared by all instances. While false, the default, ensureRunOnMainThread does
     * nothing. While true, off-main-thread calls to init, cleanup, sendRequest and sendLongRequest
     * throw.
     */
    public static boolean forceRunOnMainThread = false;

    private MxBinderSDKDB mxBinderSDKDB;
    private IcalParser mIcalParser;
    private FileDescriptorParser mFileDescriptorParser;

    /**
     * Set at the end of init and cleared by cleanup. An extra cleanup call is then just logged and
     * ignored.
     */
    private boolean mIsInitialized = false;
    /**
     * Stored so it can be handed to the core as its int value at the end of init.
     */
    private LogLevel mLogLevel = LogLevel.DEBUG;

    private void ensureRunOnMainThread() {
        // Both conditions must hold to throw. Looper.myLooper() is null on a thread without a
        // looper, which also differs from the main looper.
        if ((Looper.myLooper() != Looper.getMainLooper()) && forceRunOnMainThread) {
            throw new RuntimeException("Running on non-main thread is not allowed!");
        }
    }

    private void notifyConnectStateChanged() {
        // Sends the same cached state, error reason and error type to every listener in the order
        // they were added. The ArrayList iterator is fail-fast, so a listener must not add or
        // remove connection listeners from inside this callback.
        Iterator<OnConnectionStateListener> iterator = mConnectionStateListeners.iterator();
        while (iterator.hasNext()) {
            //Notify listener
            iterator.next().onConnectionStateChanged(mConnectionState,
                    mConnectionErrorReason, mConnectionErrorType);
        }
    }

    private void notifyUserStateChanged() {
        // Passes mMyState, which can still be null if called before the first subscription,
        // together with the cached detail code.
        Iterator<OnUserStateListener> iterator = mUserStateListeners.iterator();
        while (iterator.hasNext()) {
            //Notify listener
            iterator.next().onUserStateChanged(mMyState, mAuthenticationClientResponseDetailCode);
        }
    }

    private void setNetworkType(NetworkType type) {
        Log.w(TAG, "setNetworkType() type=" + type);
        mNetworkType = type;
    }

    /**
     * Registers its own core listener instead of using mLongRequestListeners, so responses for
     * this id go straight to the inline callback and never reach onResponse. The listener is
     * registered before the request is sent, so a response for the id has a handler from the
     * start.
     */
    private void subscribeConnectionStates() {
        Log.d(TAG, "subscribeConnectionStates");

        JsonRequest req = new JsonRequest("SUBSCIBE_NETWORK_STATE");
        // A fresh UUID each call. cleanup later unregisters by the id saved here.
        mConnectionStateRequestId = UUID.randomUUID().toString();
        req.setRequestId(mConnectionStateRequestId);
        req.setSubscribe(true);

        mISDKCore.registerOnResponseListener(req.getRequestId(), new MxBinderSdkCore.OnCoreResponseListener() {
            @Override
            public void onResponse(String strJson, String requestId) {
                Log.w(TAG, "onResponse response=" + strJson);

                JsonResponse response = new JsonResponse(strJson);
                JsonResponseData  responseBody = response.getDatas();

                // The state string is mapped to ConnectionState below, and the two integer codes
                // are mapped to error reason and error type.
                String strState = responseBody.stringValueWithKey("state");
                int detailErrorCode = responseBody.intValueWithKey("ERROR_CODE");
                int detailErrorCodeType = responseBody.intValueWithKey("ERROR_CODE_TYPE");

                // Any state string not listed below leaves the connection state as NONE.
                ConnectionState state = ConnectionState.NONE;
                switch (strState) {
                    case "NETWORK_STATE_DISCONNECTED":
                        state = ConnectionState.DISCONNECTED;
                        break;
                    case "NETWORK_STATE_RECONNECTING":
                        state = ConnectionState.RECONNECTING;
                        break;
                    case "NETWORK_STATE_CONNECTED":
                        state = ConnectionState.CONNECTED;
                        break;
                }
                mConnectionState = state;

                // For example, ERROR_CODE 13 gives PROXY_PASSWD and 4 gives PROXY_DENIED. A 0 or
                // any unlisted code, such as 7, gives NONE.
                switch (detailErrorCode) {
                    case 100:
                        mConnectionErrorReason = ConnectionErrorReason.OTHER;
                        break;
                    case 4:
                        mConnectionErrorReason = ConnectionErrorReason.PROXY_DENIED;
                        break;
                    case 9:
                        mConnectionErrorReason = ConnectionErrorReason.PROXY_FAILED;
                        break;
                    case 13:
                        mConnectionErrorReason = ConnectionErrorReason.PROXY_PASSWD;
                        break;
                    case 0:
                    default:
                        mConnectionErrorReason = ConnectionErrorReason.NONE;
                        break;

                }

                // For example, ERROR_CODE_TYPE 30 gives ERROR_TYPE_PROXY and 50 gives
                // ERROR_TYPE_PROTOBUF. Any other value falls back to NONE.
                switch (detailErrorCodeType) {
                    case 0:
                        mConnectionErrorType = ConnectionErrorType.NONE;
                        break;
                    case 10:
                        mConnectionErrorType = ConnectionErrorType.ERROR_TYPE_APPLICATION;
                        break;
                    case 20:
                        mConnectionErrorType = ConnectionErrorType.ERROR_TYPE_NETWORK;
                        break;
                    case 50:
                        mConnectionErrorType = ConnectionErrorType.ERROR_TYPE_PROTOBUF;
                        break;
                    case 30:
                        mConnectionErrorType = ConnectionErrorType.ERROR_TYPE_PROXY;
                        break;
                    case 40:
                        mConnectionErrorType = ConnectionErrorType.ERROR_TYPE_SYSTEM;
                        break;
                    default:
                        mConnectionErrorType = ConnectionErrorType.NONE;
                        break;
                }

                // Notify connection state changes!
                Log.w(TAG, "subscribeConnectionStates onReponse userState" + state);
                // Listeners are notified on every response, even when nothing changed. The user
                // state path below filters out repeats; this one does not.
                notifyConnectStateChanged();
            }
        });

        mISDKCore.sendRequest(req.toString(), mConnectionStateRequestId, false);
    }

    /**
     * Opens a long request whose listener lives in mLongRequestListeners, so pushes arrive through
     * this object's onResponse. Only successful responses that carry data reach the org listener.
     * That listener is read when each push arrives, so it may be set before or after init.
     */
    private void subscribeGroupState() {
        Log.w(TAG, "subscribeGroupState()");

        JsonRequest req = new JsonRequest("SUBSCRIBE_GROUP_STATE");
        mGroupStateRequestId = UUID.randomUUID().toString();
        req.setRequestId(mGroupStateRequestId);
        req.setSubscribe(true);
        // Must be registered before sendLongRequest. That method looks the listener up right after
        // sending in order to call onExecute with the immediate result.
        registerSubscribeListener(mGroupStateRequestId, new OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    JsonResponseData data = response.getDatas();
                    if (data != null) {
                        String org_id = data.stringValueWithKey("org_id");
                        String org_name = data.stringValueWithKey("org_name");
                        if (mOnUserOrgStateListener != null) {
                            mOnUserOrgStateListener.onUserOrgStateChanged(org_id, org_name);
                        }
                    }
                }
            }

            @Override
            public void onExecute(JsonResponse response, String requestId) {
            }
        });
        sendLongRequest(req);
    }

    private void unsubscribeGroupState() {
        Log.w(TAG, "unsubscribeGroupState(), mGroupStateRequestId = " + mGroupStateRequestId);
        // The empty check makes a second call, or a call before subscribing, do nothing.
        if (!TextUtils.isEmpty(mGroupStateRequestId)) {
            JsonRequest req = new JsonRequest("UNSUBSCRIBE_GROUP_STATE");
            // The cancel request reuses the subscription's id so the core can match it to the open
            // subscription.
            req.setRequestId(mGroupStateRequestId);
            sendRequest(req, null);
            unregisterSubscribeListener(mGroupStateRequestId);
            // Clearing the id allows a later subscribeNotification-style re-subscribe and keeps
            // cleanup from cancelling twice.
            mGroupStateRequestId = null;
        }
    }

    private void subscribeNotification() {
        Log.w(TAG, "subscribeNotification()");

        // A non-empty id means a subscription is already open. Setting the listener again
        // therefore does not create a second subscription with a second id.
        if (!TextUtils.isEmpty(mNotificationRequestId)) {
            Log.w(TAG, "Notification already subscribed, please clean up first!");
            return;
        }
        // With no core yet, this returns without recording an id. init then subscribes later
        // because it checks mOnNotificationListener.
        if (mISDKCore == null) {
            return;
        }
        JsonRequest req = new JsonRequest("SUBSCIBE_GCM_PUSH_NOTIFICATION");
        mNotificationRequestId = UUID.randomUUID().toString();
        req.setRequestId(mNotificationRequestId);
        req.setSubscribe(true);
        registerSubscribeListener(mNotificationRequestId, new OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                // The listener is read when each push arrives. Once it is set to null, pushes are
                // dropped while the subscription stays open.
                if (mOnNotificationListener != null) {
                    JsonResponseData responseBody = response.getDatas();
                    if (responseBody != null) {
                        Bundle payload = new Bundle();
                        // Every key is copied as a string value. For example, data
                        // {"title":"x","count":3} becomes a Bundle with title and count, each
                        // stored through stringValueWithKey.
                        List<String> keys = responseBody.getKeys();
                        if (keys != null && keys.size() > 0) {
                            for (int i = 0; i < keys.size(); i ++) {
                                String key = keys.get(i);
                                String value = responseBody.stringValueWithKey(key);
                                payload.putString(key, value);
                            }
                        }
                        Log.d(TAG, "onNotification(), payload = " + payload);
                        mOnNotificationListener.onNotification(payload);
                    }
                }
            }

            @Override
            public void onExecute(JsonResponse response, String requestId) {
            }
        });
        sendLongRequest(req);
    }

    private void unsubscribeNotification() {
        Log.w(TAG, "unsubscribeNotification(), mNotificationRequestId = " + mNotificationRequestId);
        if (!TextUtils.isEmpty(mNotificationRequestId)) {
            JsonRequest req = new JsonRequest("UNSUBSCIBE_GCM_PUSH_NOTIFICATION");
            req.setRequestId(mNotificationRequestId);
            sendRequest(req, null);
            unregisterSubscribeListener(mNotificationRequestId);
            mNotificationRequestId = null;
        }
    }

    /**
     * Only ERROR responses are handled. The error_type string selects between the single-limit
     * callback and the monthly-limit callback; other types and non-error responses are ignored.
     */
    private void subscribeStorageStatus() {
        Log.w(TAG, "subscribeStorageStatus()");

        JsonRequest req = new JsonRequest("SUBSCIBE_CLOUD_STORAGE_USAGE_STATUS");
        mStorageRequestId = UUID.randomUUID().toString();
        req.setRequestId(mStorageRequestId);
        req.setSubscribe(true);
        registerSubscribeListener(mStorageRequestId, new OnSubscribeListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.ERROR) {
                    JsonResponseData responseBody = response.getDatas();
                    if (responseBody != null) {
                        String errorType = responseBody.stringValueWithKey("error_type");
                        int reason = responseBody.intValueWithKey("detail_code");
                        String msg = responseBody.stringValueWithKey("message");

                        // Both branches read the same detail_code and message. Only the monthly
                        // branch also passes org and quota figures.
                        if ("EXCEET_CLOUD_STORAGE_LIMITATION".equals(errorType)) {
                            if (mOnStorageUsageListener != null) {
                                mOnStorageUsageListener.onResourceUploadExceedSizeLimitation(reason, msg);
                            }
                        } else if ("EXCEED_MONTHLY_UPLOAD_LIMITATION".equals(errorType)) {
                            // Keys mirror the response field names, so a listener reads, for
                            // example, monthly_upload_current and monthly_upload_max from the
                            // Bundle using the same names.
                            Bundle info = new Bundle();
                            info.putInt("detail_code", reason);
                            info.putString("message", msg);
                            info.putBoolean("is_org", responseBody.boolValueWithKey("is_org"));
                            info.putString("org_name", responseBody.stringValueWithKey("org_name"));
                            info.putLong("monthly_upload_current", responseBody.longValueWithKey("monthly_upload_current"));
                            info.putLong("monthly_upload_max", responseBody.longValueWithKey("monthly_upload_max"));
                            if (mOnStorageUsageListener != null) {
                                mOnStorageUsageListener.onResourceUploadExceedMonthlyLimitation(info);
                            }
                        }
                    }
                }
            }

            @Override
            public void onExecute(JsonResponse response, String requestId) {
            }
        });
        sendLongRequest(req);
    }

    private void unsubscribeStorageStatus() {
        Log.w(TAG, "unsubscribeStorageStatus(), mStorageRequestId = " + mStorageRequestId);
        // Like the other unsubscribe methods, this cancels by the saved id and then clears it, so
        // repeated calls are no-ops.
        if (!TextUtils.isEmpty(mStorageRequestId)) {
            JsonRequest req = new JsonRequest("UNSUBSCIBE_CLOUD_STORAGE_USAGE_STATUS");
            req.setRequestId(mStorageRequestId);
            sendRequest(req, null);
            mStorageRequestId = null;
        }
    }

    /**
     * subscribe the userState update.
     */
    private void subscribeUserStateUpdate() {
        // Like subscribeConnectionStates, this registers directly with the core under its own id.
        // Unlike that path, it notifies only when the mapped state or the detail code actually
        // changes.
        Log.d(TAG, "subscribeUserStateUpdate");

        JsonRequest req = new JsonRequest("SUBSCRIBE_USER_STATE");
        mUserStateRequestId = UUID.randomUUID().toString();
        req.setRequestId(mUserStateRequestId);
        req.setSubscribe(true);

        mISDKCore.registerOnResponseListener(req.getRequestId(), new MxBinderSdkCore.OnCoreResponseListener() {
            @Override
            public void onResponse(String strJson, String requestId)  {
                JsonResponse response = new JsonResponse(strJson);
                JsonResponseData  responseBody = response.getDatas();
                String strUserState = responseBody.stringValueWithKey("state");
                Log.d(TAG, "strUserState=" + strUserState);

                // Set only when a new detail_code differs from the cached one. This lets an event
                // with an unchanged state still notify listeners.
                boolean detailCodeChanged = false;
                UserState state = UserState.NONE;
                JsonResponseData jData = response.getDatas();
                if (!"USER_STATE_OFFLINE".equals(strUserState)) {
                    // Except OFFLINE event we also care about detail_code without any trigger changed
                    if(jData.hasKey("detail_code")) {
                        // For example, with 0 cached and detail_code 401 in an ONLINE event, the
                        // cache becomes 401 and listeners are notified even if the state was
                        // already ONLINE.
                        int detailCode = jData.intValueWithKey("detail_code");
                        if (detailCode != mAuthenticationClientResponseDetailCode) {
                            detailCodeChanged = true;
                            mAuthenticationClientResponseDetailCode = detailCode;
                        }
                    }
                }

                // ONLINE and OFFLINE both record user_id. USER_STATE_NONE clears it. Any other
                // string leaves the state as NONE and keeps the previous user id.
                if ("USER_STATE_ONLINE".equals(strUserState)) {
                    state = UserState.ONLINE;
                    mSelfUserId = jData.stringValueWithKey("user_id");
                } else if ("USER_STATE_OFFLINE".equals(strUserState)) {
                    state = UserState.OFFLINE;
                    mSelfUserId = jData.stringValueWithKey("user_id");
                } else if ("USER_STATE_NONE".equals(strUserState)) {
                    mSelfUserId = null;
                }

                // Notify user state changes!
                Log.d(TAG, "subscribeUserStateUpdate onResponse userState" + state);
                // Skips notification when both the state and the detail code are unchanged. For
                // example, a second ONLINE event with the same detail_code is dropped.
                if (mMyState == state && !detailCodeChanged) {
                    return;
                }

                mMyState = state;
                notifyUserStateChanged();
            }
        });

        mISDKCore.sendRequest(req.toString(), req.getRequestId(), false);

        // Runs after the request is sent. If the core already delivered a state during
        // sendRequest, mMyState is no longer null and this initial NONE is not emitted.
        if (mMyState == null) {
            // Notify the initial user state NONE to UI
            mMyState = UserState.NONE;
            notifyUserStateChanged();
        }
    }

    @Override
    public void addConnectionStateListener(OnConnectionStateListener listener) {
        // Null is ignored. Adding the same listener twice makes it receive each notification
        // twice.
        if (listener != null) {
            mConnectionStateListeners.add(listener);
            // Replays the cached state at once, so a listener added late still learns the current
            // connection state.
            listener.onConnectionStateChanged(mConnectionState, mConnectionErrorReason,
                    mConnectionErrorType);
        }
    }

    @Override
    public void addEventListener(OnEventsListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    @Override
    public void addUserStateListener(OnUserStateListener listener) {
        if (listener != null) {
            mUserStateListeners.add(listener);
            // Replays the cached state at once. Before init this passes a null state, because
            // mMyState is still null.
            listener.onUserStateChanged(mMyState, mAuthenticationClientResponseDetailCode);
        }
    }

    @Override
    public void cleanup() {
        Log.d(TAG, "cleanup() mIsInitialized=" + mIsInitialized);
        // Checked before the initialized guard, so a wrong-thread call throws even when there is
        // nothing to clean up.
        ensureRunOnMainThread();

        if (!mIsInitialized) {
            Log.w(TAG, "cleanup() SDK is invalid state!");
            return;
        }

        if (mISDKCore != null) {
            // These cancel requests go out while the core still exists. After mISDKCore.cleanup
            // they could not be sent.
            unsubscribeNotification();
            unsubscribeGroupState();
            unsubscribeStorageStatus();

            // The connection and user state listeners were registered directly with the core, so
            // they are removed here by their saved ids. The unsubscribe methods above only cover
            // the long-request ids.
            if (mConnectionStateRequestId != null) {
                mISDKCore.unregisterOnResponseListener(mConnectionStateRequestId);
            }
            if (mUserStateRequestId != null) {
                mISDKCore.unregisterOnResponseListener(mUserStateRequestId);
            }

            mISDKCore.cleanup();
            mISDKCore = null;
        }
        // Registered listeners are dropped, so the app must add them again after the next init.
        // mOnNotificationListener is kept, and init re-subscribes with it because
        // mNotificationRequestId was cleared above.
        mUserStateListeners.clear();
        mConnectionStateListeners.clear();
        mLongRequestListeners.clear();
        mSendNotifications.clear();
        // Without this, network changes after cleanup would still reach update, and through it
        // setNetworkType.
        NetworkNotifier.getInstance().deleteObserver(this);

        // Resets cached values to their defaults. mMyState becomes NONE rather than null; see the
        // field note.
        mConnectionState = ConnectionState.NONE;
        mConnectionErrorReason = ConnectionErrorReason.NONE;
        mConnectionErrorType = ConnectionErrorType.NONE;
        mMyState = UserState.NONE;

        mIsInitialized = false;

        Log.d(TAG, "cleanup() end");
    }

    @Override
    public ConnectionState getConnectionState() {
        return mConnectionState;
    }

    @Override
    public boolean getPropertyBoolValue(String className, String modelId, String key) {
        // The property getters read model values straight from the core. Before init, or after
        // cleanup, they return these defaults instead of calling it.
        if (mISDKCore == null) {
            return false;
        }
        return mISDKCore.getPropertyBoolValue(className, modelId, key);
    }

    @Override
    public int getPropertyIntValue(String className, String modelId, String key) {
        if (mISDKCore == null) {
            return 0;
        }
        return mISDKCore.getPropertyIntValue(className, modelId, key);
    }

    @Override
    public long getPropertyLongValue(String className, String modelId, String key) {
        if (mISDKCore == null) {
            return -1;
        }
        return mISDKCore.getPropertyLongValue(className, modelId, key);
    }

    @Override
    public String getPropertyStringValue(String className, String modelId, String key) {
        if (mISDKCore == null) {
            return null;
        }
        return mISDKCore.getPropertyStringValue(className, modelId, key);
    }

    @Override
    public ArrayList<String> getPropertyStringArrayValue(String className, String modelId, String key) {
        if (mISDKCore == null) {
            return null;
        }
        return mISDKCore.getPropertyStringArrayValue(className, modelId, key);
    }

    @Override
    public String getResourceTempFolder() {
        // Result is root/user/tmp/ with one separator added only if the root lacks it. For
        // example, root "/c" with no user id gives "/c/anonymous/tmp/". mDataRootFolder is set by
        // init, so this must be called after init.
        String userId = TextUtils.isEmpty(getUserId()) ? ANONYMOUS_USER : getUserId();
        StringBuffer s = new StringBuffer();
        s.append(mDataRootFolder);
        if (!mDataRootFolder.endsWith(File.separator)) {
            s.append(File.separator);
        }
        s.append(userId);
        s.append(File.separator);
        s.append(TMP_RESOURCES);
        s.append(File.separator);
        File file = new File(s.toString());
        // Creates the whole path if it is missing, so callers can write into the returned folder
        // directly.
        if (!file.exists()) {
            file.mkdirs();
        }
        return s.toString();
    }

    @Override
    public String getUserId() {
        return mSelfUserId;
    }

    @Override
    public UserState getUserState() {
        return mMyState;
    }

    @Override
    public void init(BinderSdkConfig config) {
        Log.w(TAG, "init config=" + config);

        ensureRunOnMainThread();

        // The core is created only when none exists, so init after cleanup builds a fresh one. Any
        // parser or DB set earlier through the setters is handed to it here.
        if (mISDKCore == null) {
            mISDKCore = new MxBinderSdkCoreWrapper();
            mISDKCore.setIcalParserImpl(mIcalParser);
            mISDKCore.setMxBinderSdbDbImpl(mxBinderSDKDB);
            mISDKCore.setFileDescriptorParserImpl(mFileDescriptorParser);
        }

        boolean bRet;
        BinderSdkProxyConfig proxyConf = config.proxyConfig;
        // A proxy is used only when both the proxy config is present and hasProxy is true. A
        // config with hasProxy false takes the direct path.
        boolean hasProxy = proxyConf != null && config.hasProxy;
        BinderSdkCertConfig certConf = config.certConfig;
        // Without a cert config, the core gets false and empty strings for the certificate checks.
        boolean ignorBadCert = false;
        String certOrgnization = "";
        String certCommonName = "";
        if (certConf != null) {
            ignorBadCert = certConf.ignorBadCert;
            certOrgnization = certConf.certOrgnization;
            certCommonName = certConf.certCommonName;
        }
        if (hasProxy) {
            // Same arguments as the direct overload below, plus the proxy fields inserted before
            // the certificate options.
            bRet = mISDKCore.init(config.nativeLibraryDir, config.appName, config.cachePath,
                    config.domainUrl, config.domainWss, config.isCrossDCEnable,
                    config.domainResourceURL_CN, config.domainResourceURL_US,
                    config.isLongConnectionPushNotificationOff, config.isSubscriptionDataOff,
                    config.domainEmail,
                    proxyConf.httpEnabled, proxyConf.socket5Enabled, proxyConf.httpsEnabled,
                    proxyConf.isSuccessed, proxyConf.tryCounts, proxyConf.proxy,
                    proxyConf.port, proxyConf.authentication,
                    proxyConf.name, proxyConf.pass, ignorBadCert, certOrgnization, certCommonName);
        } else {
            bRet = mISDKCore.init(config.nativeLibraryDir, config.appName, config.cachePath,
                    config.domainUrl, config.domainWss, config.isCrossDCEnable,
                    config.domainResourceURL_CN, config.domainResourceURL_US,
                    config.isLongConnectionPushNotificationOff, config.isSubscriptionDataOff, config.domainEmail,
                    ignorBadCert, certOrgnization, certCommonName);
        }

        // Stored after the core init call. getResourceTempFolder builds paths from it.
        mDataRootFolder = config.cachePath;

        Log.d(TAG, "init(), bRet=" + bRet);
        Log.d(TAG, "init(), mDataRootFolder=" + mDataRootFolder);

        // From here on, network type changes arrive through update and are forwarded to the core.
        NetworkNotifier.getInstance().addObserver(this);

        // Subscribe ConnectState & UserState for notification
        subscribeConnectionStates();
        // The user state subscription may emit the initial NONE to listeners already added.
        subscribeUserStateUpdate();

        // subscribe group state.
        subscribeGroupState();

        // subscribe storage status.
        subscribeStorageStatus();

        // subscribe notification if a listener was set before init.
        if (mOnNotificationListener != null) {
            subscribeNotification();
        }

        // Set after all subscriptions, so cleanup runs its teardown only once setup has finished.
        // bRet does not affect this flag.
        mIsInitialized = true;

        // Applied after the subscriptions are sent, so messages logged during those sends use the
        // core's default level.
        mISDKCore.setLogLevel(mLogLevel.getValue());
    }

    @Override
    public boolean isLoggedIn() {
        // OFFLINE counts as logged in: a user id is known even while disconnected. Only NONE, or
        // null before init, counts as logged out.
        return (mMyState == UserState.OFFLINE || mMyState == UserState.ONLINE) ? true : false;
    }

    @Override
    public boolean isNetworkAvailable() {
        // Every network type other than NONE counts as available, including the initial WIFI
        // default before any update.
        return (mNetworkType == NetworkType.NONE) ? false : true;
    }

    @Override
    public boolean isSendNotificationOff(String entity) {
        Boolean isSet = mSendNotifications.get(entity);
        return  (isSet != null) ? isSet : false;
    }

    @Override
    public void onResponse(String strJson, String requestId) {
        JsonResponse response = new JsonResponse(strJson);
        OnResponseListener listener = mLongRequestListeners.get(requestId);
        if (listener != null) {
            listener.onResponse(response, requestId);
        }
    }

    @Override
    public void reconnectWithProxy(BinderSdkProxyConfig proxyConfig) {
        // A null config turns the proxy off. The placeholder values (false, 0, empty strings) fill
        // the same native parameters.
        if (proxyConfig != null) {
            mISDKCore.reconnectWithProxy(true, proxyConfig.httpEnabled,
                    proxyConfig.socket5Enabled, proxyConfig.httpsEnabled,
                    proxyConfig.isSuccessed, proxyConfig.tryCounts, proxyConfig.proxy,
                    proxyConfig.port, proxyConfig.authentication,
                    proxyConfig.name, proxyConfig.pass);
        } else {
            mISDKCore.reconnectWithProxy(false,
                    false, false, false,
                    false, 0, "",
                    0, false, "", "");
        }
    }

    @Override
    public void registerSubscribeListener(String requestId, OnSubscribeListener listener) {
        Log.d(TAG, "registerSubscribeListener requestId=" + requestId + " listener=" + listener);

        // The first listener for an id wins, and later registrations are ignored. To replace one,
        // call unregisterSubscribeListener first.
        if (mLongRequestListeners.get(requestId) == null) {
            mLongRequestListeners.put(requestId, listener);
        }
    }

    @Override
    public void removeConnectionStateListener(OnConnectionStateListener listener) {
        if (listener != null) {
            mConnectionStateListeners.remove(listener);
        }
    }

    @Override
    public void removeEventListener(OnEventsListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void removeUserStateListener(OnUserStateListener listener) {
        if (listener != null) {
            mUserStateListeners.remove(listener);
        }
    }

    @Override
    public void saveCacheToDisk() {
        Log.d(TAG, "saveCacheToDisk() start");

        JsonRequest req = new JsonRequest("SAVE_CACHE");
        req.setRequestId(UUID.randomUUID().toString());

        Log.d(TAG, "saveCacheToDisk() req= " + req);

        mISDKCore.sendRequest(req.toString(), req.getRequestId(), false);
    }

    /**
     * INTERNAL use only
     * Send a request to ISDK core.
     *
     * @param request    As name
     * @param cb Response callback
     * @param bRetBytes  If the response is a bytes buffer. e.g. for GET IMAGE request, it's a bytes buffer
     * @return Return a new JsonResponse
     */
    private JsonResponse sendRequest(JsonRequest request, OnResponseListener cb, boolean bRetBytes) {
        // Each one-shot request gets its own inline core listener. The same done or pending
        // handling is then applied to the synchronous result, so cb may run before this method
        // returns or later from the core.
        ensureRunOnMainThread();

        if (mISDKCore == null) {
            Log.e(TAG, "sendRequest->Invalid SDK!");
            return null;
        }

        // LOGIN requests are left out of the debug log.
        if (!"LOGIN".equals(request.getType())) {
            Log.d(TAG, "sendRequest request=" + request);
        }

        mISDKCore.registerOnResponseListener(request.getRequestId(), new MxBinderSdkCore.OnCoreResponseListener() {
            @Override
            public void onResponse(String strJson, String requestId) {
                JsonResponse response = new JsonResponse(strJson);
                // A done response first releases the id's listener and only then calls cb. The
                // registration is gone even if cb throws.
                if (response.isRequestDone()) {
                    mISDKCore.unregisterOnResponseListener(requestId);
                    if (cb != null) {
                        cb.onResponse(response, requestId);
                    }
                } else if (response.isRequestPending()) {
                    // Pending responses reach cb only when the request asked for progress reports.
                    // Otherwise cb hears only the final response.
                    if (cb != null && request.isReportProgress()) {
                        cb.onResponse(response, request.getRequestId());
                    }
                }
                Log.w(TAG, "sendRequest, Pending Response!");
            }
        });

        MxBinderSdkCore.CoreRequestResult result = mISDKCore.sendRequest(request.toString(), request.getRequestId(), bRetBytes);

        Log.d(TAG, "sendRequest ret=" + result.getCode());

        // Wraps the immediate code and payload. If this is already done, the listener is removed
        // at once and cb is called before returning.
        JsonResponse response = new JsonResponse(result.getCode().getValue(), result.getResponse());
        if (response.isRequestDone()) {
            mISDKCore.unregisterOnResponseListener(request.getRequestId());
            if (cb != null) {
                cb.onResponse(response, request.getRequestId());
            }
        } else if (response.isRequestPending()) {
            if (cb != null && request.isReportProgress()) {
                cb.onResponse(response, request.getRequestId());
            }
        }

        Log.w(TAG, "sendRequest, Pending Response!");
        // Returned whatever its status, so callers can also inspect the immediate result directly.
        return response;
    }

    @Override
    public JsonResponse sendBytesRequest(JsonRequest req, OnResponseListener cb) {
        // Same flow as sendRequest. The true flag asks the core for a byte buffer response, as
        // described in the javadoc above.
        return sendRequest(req, cb, true);
    }

    @Override
    public void sendLongRequest(JsonRequest request) {
        // Callers register their OnSubscribeListener first. Responses are then routed through this
        // object's onResponse, which looks the listener up by id.
        ensureRunOnMainThread();

        if (mISDKCore == null) {
            Log.e(TAG, "sendLongRequest invalid SDK or listener");
            return;
        }

        Log.d(TAG, "sendLongRequest request=" + request);

        // Forced on here so every long request is treated as a subscription, even if the caller
        // did not set the flag.
        request.setSubscribe(true);

        mISDKCore.registerOnResponseListener(request.getRequestId(), this);
        MxBinderSdkCore.CoreRequestResult result = mISDKCore.sendRequest(request.toString(), request.getRequestId(), false);

        // onExecute gets the synchronous result once, right after sending, and only if a listener
        // was registered beforehand.
        OnSubscribeListener listener = mLongRequestListeners.get(request.getRequestId());
        if (listener != null) {
            JsonResponse response = new JsonResponse(result.getCode().getValue(), result.getResponse());
            listener.onExecute(response, request.getRequestId());
        }

        Log.d(TAG, "sendLongRequest ret=" + result.getCode());
    }

    @Override
    public JsonResponse sendRequest(JsonRequest request, OnResponseListener cb) {
        return sendRequest(request, cb, false);
    }

    @Override
    public void setAppBackground() {
        Log.d(TAG, "setAppBackground() start");

        JsonRequest req = new JsonRequest("app_background");
        // Fire-and-forget like saveCacheToDisk, and it likewise needs an initialized core.
        req.setRequestId(UUID.randomUUID().toString());

        Log.d(TAG, "setAppBackground() req= " + req);

        mISDKCore.sendRequest(req.toString(), req.getRequestId(), false);
    }

    @Override
    public void setMxBinderSdbDbImpl(MxBinderSDKDB mxBinderSDKDB) {
        this.mxBinderSDKDB = mxBinderSDKDB;

        if (mISDKCore != null) {
            mISDKCore.setMxBinderSdbDbImpl(mxBinderSDKDB);
        }
    }

    @Override
    public void setIcalParserImpl(IcalParser parser) {
        mIcalParser = parser;

        if (mISDKCore != null) {
            mISDKCore.setIcalParserImpl(parser);
        }
    }

    @Override
    public void setFileDescriptorParserImpl(FileDescriptorParser fileDescriptorParser) {
        mFileDescriptorParser = fileDescriptorParser;

        if (mISDKCore != null) {
            mISDKCore.setFileDescriptorParserImpl(fileDescriptorParser);
        }
    }

    @Override
    public void setOnNotificationListener(OnNotificationListener listener) {
        mOnNotificationListener = listener;
        if (mOnNotificationListener != null) {
            subscribeNotification();
        }
    }

    @Override
    public void setOnStorageUsageListener(OnStorageUsageListener listener) {
        mOnStorageUsageListener = listener;
    }

    @Override
    public void setOnUserOrgStateListener(OnUserOrgStateListener listener) {
        mOnUserOrgStateListener = listener;
    }

    @Override
    public void setSendNotificationOff(String entity, boolean switchOff) {
        // Overwrites any earlier value for the entity. A null entity becomes a valid HashMap key.
        mSendNotifications.put(entity, switchOff);
    }

    @Override
    public void statisticUserEnterForground() {
        Log.d(TAG, "statisticUserEnterForground() start");

        JsonRequest req = new JsonRequest("enter_foreground");
        req.setRequestId(UUID.randomUUID().toString());

        Log.d(TAG, "statisticUserEnterForground() req= " + req);

        mISDKCore.sendRequest(req.toString(), req.getRequestId(), false);
    }

    @Override
    public void unregisterLongRequest(JsonRequest request) {
        // Removes the local listener first, so responses arriving during the send are dropped. The
        // request is then sent exactly as given, so the caller supplies the cancel request type.
        Log.d(TAG, "unregisterLongRequest requestId=" + request.getRequestId());

        unregisterSubscribeListener(request.getRequestId());
        if (mISDKCore != null) {
            MxBinderSdkCore.CoreRequestResult result = mISDKCore.sendRequest(request.toString(), request.getRequestId(), false);

            Log.d(TAG, "unregisterLongRequest ret=" + result.getCode());
        }
    }

    @Override
    public void unregisterSubscribeListener(String requestId) {
        Log.d(TAG, "unregisterLongRequest requestId=" + requestId);

        // With no core, the map entry is left in place. cleanup clears the whole map anyway.
        if (mISDKCore != null) {
            mISDKCore.unregisterOnResponseListener(requestId);
            mLongRequestListeners.remove(requestId);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any notification whose data is not a NetworkType is ignored.
        if (data instanceof NetworkType) {
            Log.d(TAG, "update(), network type: " + data);
            setNetworkType((NetworkType) data);

            // Let ISDK core know the reachability status
            if (mISDKCore != null) {
                // Before init, or after cleanup, only the local type is updated and the core is
                // not told.
                mISDKCore.setReachabilityNetworkStatus(((NetworkType) data).getCode());
            }
        }
    }

    @Override
    public void updateDeviceToken(String deviceToken, String vendor, String extra, String packageName) {
        Log.d(TAG, "updateDeviceToken, vendor=" + vendor +", extra=" + extra + ", packageName=" + packageName);

        // vendor, vendor_ext and app_id are added only when non-empty, so missing values are left
        // out rather than sent blank.
        JsonRequest req = new JsonRequest("UPDATE_DEVICE_TOKEN");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("device_token", deviceToken);
        if (!TextUtils.isEmpty(vendor)) {
            req.addDataItem("vendor", vendor);
        }
        req.addDataItem("device_token", deviceToken);
        if (!TextUtils.isEmpty(extra)) {
            req.addDataItem("vendor_ext", extra);
        }
        if (!TextUtils.isEmpty(packageName)) {
            req.addDataItem("app_id", packageName);
        }

        Log.d(TAG, "updateDeviceToken(), req=" + req);

        mISDKCore.sendRequest(req.toString(), req.getRequestId(), false);
    }

    @Override
    public void uploadCrashReport(String filePath) {
        // Only null is rejected. An empty path is still sent to the core, which needs init.
        if (filePath == null) {
            Log.w(TAG, "<filePath> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("UPLOAD_CRASH_REPORT_FILE");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("crash_file", filePath);

        Log.d(TAG, "uploadCrashReport(), req=" + req);

        mISDKCore.sendRequest(req.toString(), req.getRequestId(), false);
    }
}

package com.sc.next.belrazo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.belrazo.sdk.common.ApiCallback;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.events.GlobalEventBus;

/**
 * The page's bridge to the chat SDK. "init" sets the SDK up and signs in with the page's access
 * token (SdkInitCoroutine) and answers true or false; the SDK's requests to the host (2FA, the
 * close button, session expiry) go back to the page as events, and the page answers a pending
 * request with "complete".
 */
public final class BelrazoHandler implements BridgeHandler {

    /**
     * Event that carries the unread count to the page.
     */
    public static final String EVENT_UNREAD_COUNT = "belrazo.unreadCount";

    public final BridgeInterface bridge;
    /**
     * The SDK request waiting for the page's answer (a 2FA step), if any.
     */
    public ApiCallback callback;

    public BelrazoHandler(BridgeInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void handler(String action, String data, final CallBackFunction callBackFunction) throws JSONException {
        Context context = bridge.getContext();
        switch (action) {
            case "init": {
                // data: [{"domain", "baseUrl", "apiGateway", "language", "accessToken"}]
                JSONObject options = new JSONArray(data).getJSONObject(0);
                Activity activity = (Activity) context;
                registerHostCallbacks(activity);
                SdkInitCoroutine init = new SdkInitCoroutine(this, (Application) activity.getApplicationContext(),
                        options.optString("domain"), options.optString("baseUrl"), options.optString("apiGateway"),
                        options.optString("language", "en"), activity, options.optString("accessToken"), null);
                Object result = init.invoke(null, new Continuation() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object outcome) {
                        answer(callBackFunction, outcome);
                    }
                });
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    answer(callBackFunction, result);
                }
                return;
            }
            case "logout":
                new MEPMyProfileInteractorImpl(context).logout(new BooleanResultCallback(callBackFunction));
                return;
            case "show":
                new MEPMyProfileInteractorImpl(context).show();
                callBackFunction.success(Boolean.TRUE);
                return;
            case "unreadCount":
                callBackFunction.success(new MEPChatInteractorImpl(context).getUnreadMessageCount());
                return;
            case "complete": {
                // data: [true|false], the page's answer to the pending request
                ApiCallback pending = this.callback;
                this.callback = null;
                if (pending != null) {
                    pending.onCompleted(new JSONArray(data).optBoolean(0));
                }
                callBackFunction.success(pending != null);
                return;
            }
            default:
                callBackFunction.failed("belrazo." + action + " is not a supported function");
        }
    }

    /**
     * Sends the page the current unread count.
     */
    public void refresh() {
        int count = new MEPChatInteractorImpl(bridge.getContext()).getUnreadMessageCount();
        GlobalEventBus.instance.dispatch(EVENT_UNREAD_COUNT, count);
    }

    private void registerHostCallbacks(Activity activity) {
        MEPChatInteractorImpl chatInteractor = (MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(activity);
        chatInteractor.setOnTransaction2FACallback(new Transaction2FACallback(this));
        chatInteractor.setOn2FAStatusCheckCallback((MEPInteractor.Callback) new SessionCallback(this));
        MEPMyProfileInteractorImpl profileInteractor = MEPMyProfileInteractorTemp.getMyProfileHideInteractor(activity);
        profileInteractor.clickXButton(new LoginCallback(this));
        profileInteractor.setOnSessionExpireCallback(new LoggingCallback());
    }

    private static void answer(CallBackFunction callBackFunction, Object outcome) {
        callBackFunction.success(Boolean.TRUE.equals(outcome));
    }
}

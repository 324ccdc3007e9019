/*
 * Shows a web view modal in response to JavaScript bridge calls and closes it on request or on bus
 * events. handler stores the latest callback, parses the first element of the data array into
 * WebViewModalConfigs, replaces any open dialog and shows the new one through the host fragment's
 * parent manager. initialize subscribes two listeners that dismiss the dialog, and activity
 * results go to a ShareHandler built in the constructor. All of these paths share the dialog
 * field.
 */
package com.sc.next.android.jshandler;

import android.content.Context;

import androidx.activity.result.ActivityResult;

import app.secure.StringLookup;

import app.social.ShareHandler;

import app.webview.WebViewModalFragment;

import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.permission.ResultContract;

import app.events.GlobalEventBus;

import fs.k;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ModalBridgeHandler implements BridgeHandler {
    /**
     * Each handler call overwrites this, so it always refers to the most recent JavaScript
     * request.
     */
    public CallBackFunction callback;
    public final BridgeInterface bridge;
    public final ShareHandler permissionLauncher;
    /**
     * Holds a modal created here until dismissDialog clears it.
     */
    public WebViewModalFragment dialog;

    public ModalBridgeHandler(final BridgeInterface bridge) {
        k.f(bridge, StringLookup.get(1709));
        this.bridge = bridge;
        Context context = bridge.getContext();
        // The scope combines the IO dispatcher with a new job and is used only by the ShareHandler.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null)));
        androidx.compose.runtime.w_2 callback = new androidx.compose.runtime.w_2(this, 6);
        this.permissionLauncher = new ShareHandler(context, scope, callback);
    }

    @Override
    public final void initialize() {
        // The default initialize runs before the two bus listeners are added.
        BridgeHandler.super.initialize();
        GlobalEventBus bus = GlobalEventBus.instance;
        bus.register(StringLookup.get(1717), new ListResultConsumer(this, 0));
        bus.register(StringLookup.get(1718), new ListResultConsumer(this, 1));
    }

    @Override
    public final void handler(final String handlerName, String data, CallBackFunction callback) {
        WebViewModalFragment view;
        k.f(handlerName, StringLookup.get(1710));
        k.f(data, StringLookup.get(1711));
        k.f(callback, StringLookup.get(1712));
        this.callback = callback;
        if (handlerName.equals(StringLookup.get(1713))) {
            try {
                // Only the first object of the JSON array is used; an empty array or a first
                // element that is not an object throws and is reported through the catch below.
                JSONObject json = new JSONArray(data).getJSONObject(0);
                Object object = new com.google.gson.Gson().fromJson(json.toString(), WebViewModalConfigs.class);
                k.e(object, StringLookup.get(1714));
                WebViewModalConfigs configs = (WebViewModalConfigs) object;
                // Any modal already open is dismissed first, so this handler tracks at most one
                // dialog at a time.
                dismissDialog();
                view = new WebViewModalFragment(configs,
                        new androidx.compose.foundation.lazy.layout.d_2(5, this, configs),
                        new androidx.compose.foundation.lazy.layout.d_2(6, this, callback),
                        new androidx.compose.foundation.lazy.layout.y0_2(5, this, callback));
                dialog = view;
                androidx.fragment.app.Fragment hostFragment = bridge.getHostFragment();
                // Without a host fragment, the dialog stays in the field but is never shown, and
                // no callback is invoked.
                if (hostFragment != null) {
                    androidx.fragment.app.FragmentManager fm = hostFragment.getParentFragmentManager();
                    if (fm != null) {
                        WebViewModalFragment modalFragment = dialog;
                        if (modalFragment != null) {
                            modalFragment.show(fm, StringLookup.get(1715));
                            return;
                        }
                    }
                }
            } catch (Exception exception) {
                // On a parse or show failure the dialog is closed, and the exception message
                // (possibly null) is sent as the failure.
                dismissDialog();
                callback.failed(exception.getMessage());
            }
        } else {
            String eventName = StringLookup.get(1716);
            // For the close request the callback receives the event name itself as its success
            // value; other handler names are ignored without answering the callback.
            if (handlerName.equals(eventName)) {
                try {
                    dismissDialog();
                    callback.success(eventName);
                } catch (Exception exception) {
                    callback.failed(exception.getMessage());
                    return;
                }
            }

        }
    }

    @Override
    public final void onActivityResult(final ResultContract result) {
        k.f(result, StringLookup.get(1719));
        int requestCode = result.getRequestCode();
        // The output is cast to ActivityResult, so a result of another type throws here.
        int resultCode = ((ActivityResult) result.getOut()).getResultCode();
        permissionLauncher.onResult(requestCode, resultCode);
    }

    public final void dismissDialog() {
        if (dialog != null) {
            WebViewModalFragment modalFragment = dialog;
            if (modalFragment != null) {
                // dismissAllowingStateLoss lets the fragment close even after the host state has
                // been saved, where a plain dismiss would throw.
                modalFragment.dismissAllowingStateLoss();
            }

            dialog = null;
        }
    }
}

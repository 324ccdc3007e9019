/*
 * Answers one bridge action by making sure at least one of two permissions is held before starting
 * PermissionFlowSuspended with the caller's callback. If neither is held, both are requested under
 * code 3001, and the callback waits in a field until onRequestPermissionsResult picks it up.
 */
package com.sc.next.android.jshandler;

import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.permission.ResultContract;

import java.util.Map;

import coroutines.CoroutineLauncher;
import fs.Intrinsics;
import lambdas.PermissionFlowSuspended;
import scheduling.DispatcherHolder;
import app.secure.StringLookup;
import state.HandlerState;

public final class PermissionRequestHandler implements BridgeHandler {
    public final BridgeInterface bridge;
    public CallBackFunction callback;
    public final HandlerState state;

    public PermissionRequestHandler(BridgeInterface bridge) {
        Intrinsics.f(bridge, StringLookup.get(323));
        this.bridge = bridge;
        this.state = new HandlerState();
    }

    @Override
    public void handler(String action, String jsonData, CallBackFunction callback) {
        Intrinsics.f(action, StringLookup.get(324));
        Intrinsics.f(jsonData, StringLookup.get(325));
        Intrinsics.f(callback, StringLookup.get(326));
        // The callback is stored for every action so the permission result can answer it later; a
        // newer call replaces any callback still waiting.
        this.callback = callback;
        if (action.equals(StringLookup.get(327))) {
            String firstPermission = StringLookup.get(328);
            String[] firstPermissions = {firstPermission};
            // Each permission is checked on its own, so holding either one is enough to skip the
            // request.
            if (!this.bridge.hasPermission(firstPermissions)) {
                String secondPermission = StringLookup.get(329);
                String[] secondPermissions = {secondPermission};
                if (!this.bridge.hasPermission(secondPermissions)) {
                    this.bridge.requestPermission(this, 3001, firstPermission, secondPermission);
                    return;
                }
            }

            CoroutineLauncher.launch(CoroutineLauncher.createScope(DispatcherHolder.INSTANCE), null, null, new PermissionFlowSuspended(this, callback, null), 3);
        }
    }

    @Override  // com.sc.securewebview.jsbridge.BridgeHandler
    public void onRequestPermissionsResult(ResultContract resultContract) {
        Intrinsics.f(resultContract, StringLookup.get(330));
        BridgeHandler.super.onRequestPermissionsResult(resultContract);
        // Only results for request code 3001 are handled here; results for any other code are
        // ignored.
        if (resultContract.getRequestCode() != 3001) {
            return;
        }
        CallBackFunction callback = this.callback;
        if (callback == null) {
            return;
        }
        // The callback is cleared before use, so a repeated result for 3001 finds null and nothing
        // is answered twice.
        this.callback = null;
        boolean secondGranted = false;
        Map map = (Map) resultContract.getOut();
        Boolean firstResult = (Boolean) map.get(StringLookup.get(331));
        // A permission missing from the result map counts as not granted.
        boolean firstGranted = firstResult != null ? firstResult.booleanValue() : false;
        Boolean secondResult = (Boolean) ((Map) resultContract.getOut()).get(StringLookup.get(332));
        if (secondResult != null) {
            secondGranted = secondResult.booleanValue();
        }
        // The call fails only when both permissions are refused; one grant is enough to run the
        // flow.
        if (!firstGranted && !secondGranted) {
            callback.failed(StringLookup.get(333));
            return;
        }

        CoroutineLauncher.launch(CoroutineLauncher.createScope(DispatcherHolder.INSTANCE), null, null, new PermissionFlowSuspended(this, callback, null), 3);
    }
}

/*
 * Reports the outcome of one web bridge call back to JavaScript. Each instance is bound to a
 * handler name, action, JsBridgeManager and callback id. success and failed build a log line from
 * the handler, action and payload and log it at info or warn level. They then call
 * bridge.sendCallback with the callback id and an OK or ERROR status, so the page can match the
 * reply to its call.
 */
package com.sc.securewebview.jsbridge;

import app.webview.core.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import app.webbridge.JsBridgeManager;

import InviteBundles.BundleFactory;

import app.secure.StringLookup;

public final class CallBack implements CallBackFunction {
    private final JsBridgeManager bridge;
    private final String handler;
    private final String action;
    private final String callbackId;

    public CallBack(String handler, String action,
                    JsBridgeManager bridge, String callbackId) {
        Intrinsics.checkNotNullParameter(handler, StringLookup.lookup(1572));
        Intrinsics.checkNotNullParameter(action, StringLookup.lookup(1573));
        Intrinsics.checkNotNullParameter(bridge, StringLookup.lookup(1574));
        Intrinsics.checkNotNullParameter(callbackId, StringLookup.lookup(1575));

        this.handler = handler;
        this.action = action;
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void failed(Object error) {
        String middlePart = StringLookup.lookup(1576);
        String endPart = StringLookup.lookup(1577);
        String message = BundleFactory.concat(StringLookup.lookup(1578), handler, middlePart, action, endPart)
                .append(error).toString();
        // The warning is written before sending, so it is logged even if sendCallback throws.
        DebugLog.logWarn(StringLookup.lookup(1579), message);

        // 通知web错误消息
        bridge.sendCallback(callbackId, CallbackStatus.ERROR, error);
    }

    public final JsBridgeManager getBridge() {
        return bridge;
    }

    @Override
    public void id() {
        CallBackFunction.super.id();
    }

    @Override
    public void success(Object result) {
        String middlePart = StringLookup.lookup(1580);
        String endPart = StringLookup.lookup(1581);
        String message = BundleFactory.concat(StringLookup.lookup(1582), handler, middlePart, action, endPart)
                .append(result).toString();
        DebugLog.logInfo(StringLookup.lookup(1583), message);

        // 通知web处理完毕
        bridge.sendCallback(callbackId, CallbackStatus.OK, result);
    }
}

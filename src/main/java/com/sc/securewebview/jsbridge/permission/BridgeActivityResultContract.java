/*
 * Adapts a caller-built RequestContract<Intent> to the AndroidX activity-result API. createIntent
 * records the request and launches its Intent unchanged. parseResult wraps the raw result code and
 * Intent in an ActivityResult, tagged with the recorded handler and request code. The stored
 * request is the only state the two calls share, so routing depends on createIntent having run
 * first on the same instance.
 */
package com.sc.securewebview.jsbridge.permission;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.sc.securewebview.jsbridge.BridgeHandler;

import androidx.activity.result.contract.ActivityResultContract;

import lang.Checks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.secure.StringLookup;

public final class BridgeActivityResultContract extends ActivityResultContract<RequestContract<Intent>, ResultContract<ActivityResult>> {
    private RequestContract<Intent> request;

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull RequestContract<Intent> requestContract) {
        Checks.checkParameter(context, StringLookup.lookup(1440));
        Checks.checkParameter(requestContract, StringLookup.lookup(1441));
        // Each launch overwrites the stored request, so a result is routed to the handler of the
        // most recent launch.
        this.request = requestContract;
        return requestContract.getInput();
    }

    @Override
    public ResultContract<ActivityResult> parseResult(int resultCode, @Nullable Intent intent) {
        // Without a recorded request, the result still comes back, but with a null handler and
        // request code -1.
        if (this.request == null) {
            return new ResultContract<>(null, -1, new ActivityResult(resultCode, intent));
        }
        RequestContract<Intent> requestContract = this.request;
        String propertyName = StringLookup.lookup(1442);
        if (requestContract == null) {
            Checks.throwUninitialized(propertyName);
            requestContract = null;
        }
        BridgeHandler handler = requestContract.getHandler();
        RequestContract<Intent> requestForCode = this.request;
        if (requestForCode == null) {
            Checks.throwUninitialized(propertyName);
            requestForCode = null;
        }
        return new ResultContract<>(handler, requestForCode.getRequestCode(), new ActivityResult(resultCode, intent));
    }
}

/*
 * Launches a content picker for one MIME type and hands the raw result back with routing data.
 * createIntent stores the request and builds an Intent from a fixed action and category, with the
 * request's input string as its type. parseResult wraps the result code and the returned Intent in
 * an ActivityResult with the stored handler and request code. Because the request lives in a
 * field, parseResult depends on createIntent having run earlier on this instance.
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

public final class BridgeSelectPhotoResultContract extends ActivityResultContract<RequestContract<String>, ResultContract<ActivityResult>> {
    private RequestContract<String> request;

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull RequestContract<String> requestContract) {
        Checks.checkParameter(context, StringLookup.lookup(1974));
        Checks.checkParameter(requestContract, StringLookup.lookup(1975));
        this.request = requestContract;
        // The input string becomes the Intent's MIME type. setType also clears any data URI, so
        // the type alone tells the picker what to offer.
        Intent type = new Intent(StringLookup.lookup(1976)).addCategory(StringLookup.lookup(1977)).setType(requestContract.getInput());
        Checks.checkValue(type, StringLookup.lookup(1978));
        return type;
    }

    @Override
    public ResultContract<ActivityResult> parseResult(int resultCode, @Nullable Intent intent) {
        // Without a stored request, the returned Intent is passed through with a null handler and
        // request code -1.
        if (this.request == null) {
            return new ResultContract<>(null, -1, new ActivityResult(resultCode, intent));
        }
        RequestContract<String> requestContract = this.request;
        String propertyName = StringLookup.lookup(1979);
        if (requestContract == null) {
            Checks.throwUninitialized(propertyName);
            requestContract = null;
        }
        BridgeHandler handler = requestContract.getHandler();
        RequestContract<String> requestForCode = this.request;
        if (requestForCode == null) {
            Checks.throwUninitialized(propertyName);
            requestForCode = null;
        }
        return new ResultContract<>(handler, requestForCode.getRequestCode(), new ActivityResult(resultCode, intent));
    }
}

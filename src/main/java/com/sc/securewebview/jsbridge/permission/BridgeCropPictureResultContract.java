/*
 * Launches a caller-supplied Intent that carries two string extras, and re-attaches them to the
 * returned result. createIntent keeps a source path and a target URI, parsed with Uri.parse, read
 * from the input's extras. parseResult writes them back into the result Intent, creating an empty
 * one if needed, so the handler gets both even when the launched activity returns nothing. The
 * handler and request code come from the request stored by createIntent, so the two calls must run
 * on the same instance in that order.
 */
package com.sc.securewebview.jsbridge.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;

import com.sc.securewebview.jsbridge.BridgeHandler;

import androidx.activity.result.contract.ActivityResultContract;

import lang.Checks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.secure.StringLookup;

public final class BridgeCropPictureResultContract extends ActivityResultContract<RequestContract<Intent>, ResultContract<ActivityResult>> {
    private RequestContract<Intent> request;

    @Nullable
    private Uri targetUri;

    /**
     * The initial lookup value lasts only until createIntent, which replaces it with the extra or
     * with null when the input has no extras.
     */
    @Nullable
    private String srcPath = StringLookup.lookup(659);

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull RequestContract<Intent> requestContract) {
        Checks.checkParameter(context, StringLookup.lookup(660));
        Checks.checkParameter(requestContract, StringLookup.lookup(661));
        this.request = requestContract;
        BaseBundle extras = requestContract.getInput().getExtras();
        // getExtras() returns null for an Intent without extras, so both fields may end up null.
        this.srcPath = extras != null ? extras.getString(StringLookup.lookup(662)) : null;

        BaseBundle targetExtras = requestContract.getInput().getExtras();
        String string = targetExtras != null ? targetExtras.getString(StringLookup.lookup(663)) : null;
        // The target is kept as a Uri only when the string extra is present; otherwise it is null
        // and the result's data is left alone.
        this.targetUri = string != null ? Uri.parse(string) : null;

        return requestContract.getInput();
    }

    @Override
    public ResultContract<ActivityResult> parseResult(int resultCode, @Nullable Intent intent) {
        if (this.request == null) {
            return new ResultContract<>(null, -1, new ActivityResult(resultCode, intent));
        }
        // On cancel the activity may return no Intent, so an empty one is made so setData and
        // putExtra have something to write into.
        if (intent == null) {
            intent = new Intent();
        }
        if (this.targetUri != null) {
            // This replaces any data URI the launched activity returned with the stored target.
            intent.setData(this.targetUri);
        }
        if (this.srcPath != null) {
            // The source path is attached under a fixed lookup key, which the receiving handler
            // reads.
            intent.putExtra(StringLookup.lookup(664), this.srcPath);
        }
        RequestContract<Intent> requestContract = this.request;
        String propertyName = StringLookup.lookup(665);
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

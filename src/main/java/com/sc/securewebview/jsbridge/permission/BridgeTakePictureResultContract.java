/*
 * Launches a capture Intent that is given a caller-chosen output Uri, and reports that Uri back
 * with the result. createIntent stores the request and the Uri and sends the Uri as a Parcelable
 * extra under a fixed key. parseResult makes sure an Intent exists and sets its data to the stored
 * Uri, so the handler receives the same Uri it passed in, whatever the activity returns. Handler
 * and request code come from the stored request.
 */
package com.sc.securewebview.jsbridge.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;

import com.sc.securewebview.jsbridge.BridgeHandler;

import androidx.activity.result.contract.ActivityResultContract;

import lang.Checks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.secure.StringLookup;

public final class BridgeTakePictureResultContract extends ActivityResultContract<RequestContract<Uri>, ResultContract<ActivityResult>> {

    @Nullable
    private Uri srcUri;

    @Nullable
    private RequestContract<Uri> request;

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull RequestContract<Uri> requestContract) {
        Checks.checkParameter(context, StringLookup.lookup(2063));
        Checks.checkParameter(requestContract, StringLookup.lookup(2064));
        this.request = requestContract;

        this.srcUri = requestContract.getInput();
        // The Parcelable cast selects the putExtra overload for Parcelable values; Uri implements
        // Parcelable.
        Intent action = new Intent(StringLookup.lookup(2065)).putExtra(StringLookup.lookup(2066), (Parcelable) requestContract.getInput());
        Checks.checkValue(action, StringLookup.lookup(2067));
        return action;
    }

    @Override
    public ResultContract<ActivityResult> parseResult(int resultCode, @Nullable Intent intent) {
        if (this.request == null) {
            return new ResultContract<>(null, -1, new ActivityResult(resultCode, intent));
        }

        // A capture activity may return no Intent, so an empty one is made to carry the Uri.
        if (intent == null) {
            intent = new Intent();
        }

        Uri uri = this.srcUri;
        // srcUri is null here only when the request's input Uri was null. In that case
        // throwUninitialized is called with a fixed lookup name.
        if (uri == null) {
            Checks.throwUninitialized(StringLookup.lookup(2069));
            uri = null;
        }

        // This replaces any data URI returned by the activity with the stored input Uri.
        intent.setData(uri);

        RequestContract<Uri> requestContract = this.request;
        String propertyName = StringLookup.lookup(2068);
        if (requestContract == null) {
            Checks.throwUninitialized(propertyName);
            requestContract = null;
        }

        BridgeHandler handler = requestContract.getHandler();
        RequestContract<Uri> requestForCode = this.request;
        if (requestForCode == null) {
            Checks.throwUninitialized(propertyName);
            requestForCode = null;
        }

        return new ResultContract<>(handler, requestForCode.getRequestCode(), new ActivityResult(resultCode, intent));
    }
}

/*
 * Runs a permission request through a fixed-action Intent and turns the reply into a map of
 * permission name to granted flag. createIntent stores the request and puts the requested names
 * into the Intent as an extra. parseResult reads back a name array and an int result array and
 * pairs them by position. Any missing piece gives an empty map that still carries the stored
 * handler and request code. With no stored request, the handler is null and the request code is
 * -1.
 */
package com.sc.securewebview.jsbridge.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sc.securewebview.jsbridge.BridgeHandler;


import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import lang.Checks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.secure.StringLookup;

public final class BridgePermissionResultContract extends ActivityResultContract<RequestContract<String[]>, ResultContract<Map<String, Boolean>>> {
    private RequestContract<String[]> request;

    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull RequestContract<String[]> requestContract) {
        Checks.checkParameter(context, StringLookup.lookup(2051));
        Checks.checkParameter(requestContract, StringLookup.lookup(2052));
        this.request = requestContract;
        Intent action = new Intent(StringLookup.lookup(2053)).putExtra(StringLookup.lookup(2054), requestContract.getInput());
        Checks.checkValue(action, StringLookup.lookup(2055));
        return action;
    }

    @Override
    public ResultContract<Map<String, Boolean>> parseResult(int resultCode, @Nullable Intent intent) {
        String[] stringArrayExtra;
        // One empty map serves as the output for every path that cannot build pairs.
        Map<String, Boolean> map = MapsKt.emptyMap();
        if (this.request == null) {
            return new ResultContract<>(null, -1, map);
        }
        RequestContract<String[]> requestContract = this.request;
        String propertyName = StringLookup.lookup(2056);
        if (requestContract == null) {
            Checks.throwUninitialized(propertyName);
            requestContract = null;
        }
        // The request code is read once and reused by every return path below.
        int requestCode = requestContract.getRequestCode();
        // Any result code other than RESULT_OK, including cancel, yields the empty map but
        // still carries the real handler and request code.
        if (resultCode != Activity.RESULT_OK || intent == null || (stringArrayExtra = intent.getStringArrayExtra(StringLookup.lookup(2057))) == null) {
            RequestContract<String[]> requestForHandler = this.request;
            if (requestForHandler == null) {
                Checks.throwUninitialized(propertyName);
                requestForHandler = null;
            }
            return new ResultContract<>(requestForHandler.getHandler(), requestCode, map);
        }
        // If names are present but the grant array is missing, the result is still empty, because
        // nothing exists to pair.
        int[] intArrayExtra = intent.getIntArrayExtra(StringLookup.lookup(2058));
        if (intArrayExtra == null) {
            RequestContract<String[]> requestForHandler = this.request;
            if (requestForHandler == null) {
                Checks.throwUninitialized(propertyName);
                requestForHandler = null;
            }
            return new ResultContract<>(requestForHandler.getHandler(), requestCode, map);
        }
        RequestContract<String[]> requestForHandler = this.request;
        if (requestForHandler == null) {
            Checks.throwUninitialized(propertyName);
            requestForHandler = null;
        }
        BridgeHandler handler = requestForHandler.getHandler();
        ArrayList grants = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // A result of 0 (PackageManager.PERMISSION_GRANTED) maps to true and any other value
            // to false; for example [0, -1] becomes [true, false].
            grants.add(Boolean.valueOf(grantResult == 0));
        }
        Iterable grantList = CollectionsKt.toList(grants);
        // Pairs each requested permission with whether it was granted.
        Collection pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(grantList, 10), stringArrayExtra.length));
        // Pairing stops at the shorter array. With names [A, B, C] and grants [0, -1], the map is
        // {A=true, B=false} and C is dropped.
        Iterator it = grantList.iterator();
        int index = 0;
        while (it.hasNext() && index < stringArrayExtra.length) {
            Object next = it.next();
            pairs.add(new Pair(stringArrayExtra[index], next));
            index++;
        }
        // If a name appears twice, toMap keeps the value from the later pair.
        return new ResultContract<>(handler, requestCode, MapsKt.toMap(pairs));
    }
}

package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.UUID;

public abstract class JsonRequestHelper {
    /**
     * Targets the request at the current user's object id and adds one key/value data item.
     */
    public static void addRequestData(
            MxBinderSdk binderSdk, JsonRequest request, String key, String value) {
        String objectId = binderSdk.getUserId();
        request.setObjectId(objectId);
        request.addDataItem(key, value);
    }

    /**
     * Gives a new request its own request id, as each request the meeting sends carries one.
     */
    public static void prepare(JsonRequest request) {
        request.setRequestId(UUID.randomUUID().toString());
    }
}

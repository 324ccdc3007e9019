/*
 * Gives a request a fresh random UUID string as its id, replacing any id it already had.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.protocol.JsonRequest;

import java.util.UUID;

public abstract class RequestIdHelper {
    public static void assignRequestId(JsonRequest jsonRequest) {
        jsonRequest.setRequestId(UUID.randomUUID().toString());
    }
}

/*
 * Immutable reply for the page: a callback id, a CallbackStatus and an optional payload object.
 */
package com.sc.securewebview.jsbridge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.secure.StringLookup;

public final class CallbackResponse {
    private final String responseId;
    private final CallbackStatus status;
    private final Object responseData;

    public CallbackResponse(String responseId, CallbackStatus status,
                            Object responseData) {
        Intrinsics.checkNotNullParameter(responseId,
                StringLookup.lookup(558));
        Intrinsics.checkNotNullParameter(status,
                StringLookup.lookup(559));
        this.responseId = responseId;
        this.status = status;
        this.responseData = responseData;
    }

    public CallbackResponse(String responseId, CallbackStatus status,
                            Object responseData, int mask,
                            DefaultConstructorMarker marker) {
        // Bit 4 of mask replaces responseData with a fixed looked-up string. Other bits are
        // ignored, so responseId and status are always taken as given.
        this(responseId, status,
                (mask & 4) != 0 ? StringLookup.lookup(560) : responseData);
    }

    public final Object getResponseData() {
        return responseData;
    }

    public final String getResponseId() {
        return responseId;
    }

    public final CallbackStatus getStatus() {
        return status;
    }
}

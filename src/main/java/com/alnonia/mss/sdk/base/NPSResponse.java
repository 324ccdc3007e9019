/*
 * Wraps a payload that Gson reads from the JSON "data" key. Equality and hash code depend only on
 * that payload. The hash and the text form add a fixed status of zero, not a stored one.
 */
package com.alnonia.mss.sdk.base;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NPSResponse<T> {
    @SerializedName("data")
    private T data;

    public final Object getData() {
        return data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NPSResponse)) {
            return false;
        }
        NPSResponse response = (NPSResponse) o;
        // Intrinsics.areEqual treats two null payloads as equal, so two empty responses compare
        // equal.
        if (!Intrinsics.areEqual(data, response.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the status is always 0
        int result = Integer.hashCode(0) * 31;
        T data = this.data;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NPSResponse(status=0, result=" + data + ")";
    }
}

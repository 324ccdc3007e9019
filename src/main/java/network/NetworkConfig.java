/*
 * Value holding the base URL, the timeouts, the headers added to every request and any extra
 * interceptors. Equality, hashing and the text form are all built from these four fields.
 */
package network;

import fs.Intrinsics;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class NetworkConfig {
    public final String baseUrl;
    public final TimeoutConfig timeoutConfig;
    public final Map globalHeaders;
    public final ArrayList customInterceptors;

    public NetworkConfig(String baseUrl, TimeoutConfig timeoutConfig, Map globalHeaders, ArrayList customInterceptors) {
        super();
        Intrinsics.f(timeoutConfig, "timeoutConfig");
        Intrinsics.f(globalHeaders, "globalHeaders");
        this.baseUrl = baseUrl;
        this.timeoutConfig = timeoutConfig;
        this.globalHeaders = globalHeaders;
        this.customInterceptors = customInterceptors;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        NetworkConfig other;
        if (that instanceof NetworkConfig) {
            other = (NetworkConfig) that;
            // Fields are compared in declaration order and the first mismatch ends the check; an
            // object of any other type is never equal.
            if (Intrinsics.a(this.baseUrl, other.baseUrl) &&
                    Intrinsics.a(this.timeoutConfig, other.timeoutConfig) &&
                    Intrinsics.a(this.globalHeaders, other.globalHeaders) &&
                    Intrinsics.a(this.customInterceptors, other.customInterceptors)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // baseUrl and customInterceptors go through Objects.hashCode, so a null there adds 0,
        // while timeoutConfig and globalHeaders are called directly. Each step multiplies the
        // running value by 31 before adding the next field.
        int result = (Objects.hashCode(this.baseUrl) * 31 + this.timeoutConfig.hashCode()) * 31 + this.globalHeaders.hashCode();
        return result * 31 + Objects.hashCode(this.customInterceptors);
    }

    @Override
    public final String toString() {
        return "NetworkConfig(baseUrl=" + this.baseUrl + ", timeoutConfig=" + this.timeoutConfig + ", globalHeaders=" + this.globalHeaders + ", customInterceptors=" + this.customInterceptors + ")";
    }
}

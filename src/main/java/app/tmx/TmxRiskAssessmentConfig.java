/*
 * Immutable value object holding TMX profiling settings. The constructor takes four values and
 * fixes the other eight. equals, hashCode and toString all cover the same twelve fields, so two
 * instances built from the same four arguments compare equal.
 */
package app.tmx;

import app.support.HashUtils;
import app.text.BuilderUtils;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class TmxRiskAssessmentConfig {
    public final String orgId;
    public final String tmxServer;
    public final int connectionTimeout;
    public final TimeUnit connectionTimeoutTimeUnit;
    /**
     * No unit field accompanies this value, unlike the two values paired with a TimeUnit.
     */
    public final long waitDoProfilingTime;
    public final int sessionReuseExpiryInterval;
    public final TimeUnit sessionReuseExpiryIntervalTimeUnit;
    public final String fingerprintServer;
    public final int retryCount;
    /**
     * Also stored without a unit; it is separate from connectionTimeout.
     */
    public final int timeout;
    public final boolean isLocationPermissionGranted;
    public final boolean disableTMXBehavioSec;

    /**
     * Only orgId, waitDoProfilingTime, fingerprintServer and the location flag vary; the fixed
     * values are a 60 second connection timeout, 3 retries, a timeout of 30 and a reuse expiry of
     * 86400 seconds, which is 24 hours.
     */
    public TmxRiskAssessmentConfig(String orgId, long waitDoProfilingTime, String fingerprintServer, boolean isLocationPermissionGranted) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.orgId = orgId;
        this.tmxServer = "tmx.profiling.example";
        this.connectionTimeout = 60;
        this.connectionTimeoutTimeUnit = timeUnit;
        this.waitDoProfilingTime = waitDoProfilingTime;
        this.sessionReuseExpiryInterval = 86400;
        this.sessionReuseExpiryIntervalTimeUnit = timeUnit;
        this.fingerprintServer = fingerprintServer;
        this.retryCount = 3;
        this.timeout = 30;
        this.isLocationPermissionGranted = isLocationPermissionGranted;
        // True for every instance this constructor builds.
        this.disableTMXBehavioSec = true;
    }

    @Override
    public final boolean equals(Object o) {
        boolean same;
        // The same reference short-circuits to true without comparing fields.
        if (this != o) {
            if (o instanceof TmxRiskAssessmentConfig) {
                TmxRiskAssessmentConfig other = (TmxRiskAssessmentConfig) o;
                // Strings use the null-safe areEqual, while enums and primitives use ==; a single
                // differing field makes the result false.
                if (Intrinsics.areEqual(this.orgId, other.orgId) && Intrinsics.areEqual(this.tmxServer, other.tmxServer) && this.connectionTimeout == other.connectionTimeout && this.connectionTimeoutTimeUnit == other.connectionTimeoutTimeUnit && this.waitDoProfilingTime == other.waitDoProfilingTime && this.sessionReuseExpiryInterval == other.sessionReuseExpiryInterval && this.sessionReuseExpiryIntervalTimeUnit == other.sessionReuseExpiryIntervalTimeUnit && Intrinsics.areEqual(this.fingerprintServer, other.fingerprintServer) && this.retryCount == other.retryCount && this.timeout == other.timeout && this.isLocationPermissionGranted == other.isLocationPermissionGranted && this.disableTMXBehavioSec == other.disableTMXBehavioSec) {
                    same = true;
                } else {
                    same = false;
                }
            } else {
                // The class is final, so instanceof here is an exact-type check.
                same = false;
            }
            return same;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // orgId and both TimeUnit fields are dereferenced directly here, so hashCode needs them
        // non-null, while equals would accept a null orgId.
        int hash = HashUtils.hashWith(this.orgId.hashCode() * 31, 31, this.tmxServer);
        int hash2 = com.google.android.gms.internal.places.a_2.s(this.connectionTimeout, hash, 31);
        int hash3 = BuilderUtils.hashLong((this.connectionTimeoutTimeUnit.hashCode() + hash2) * 31, 31, this.waitDoProfilingTime);
        int hash4 = com.google.android.gms.internal.places.a_2.s(this.sessionReuseExpiryInterval, hash3, 31);
        int hash5 = HashUtils.hashWith((this.sessionReuseExpiryIntervalTimeUnit.hashCode() + hash4) * 31, 31, this.fingerprintServer);
        int hash6 = com.google.android.gms.internal.places.a_2.s(this.retryCount, hash5, 31);
        int hash7 = com.google.android.gms.internal.places.a_2.f(com.google.android.gms.internal.places.a_2.s(this.timeout, hash6, 31), 31, this.isLocationPermissionGranted);
        // Every field that equals compares is fed in, in declaration order, with
        // disableTMXBehavioSec added last.
        return Boolean.hashCode(this.disableTMXBehavioSec) + hash7;
    }

    @Override
    public final String toString() {
        // The printed label is TMXRiskAssessmentConfig with capital TMX, not the class name, which
        // matters when searching logs.
        StringBuilder startBuilder = BuilderUtils.startBuilder("TMXRiskAssessmentConfig(orgId=", this.orgId, ", tmxServer=", this.tmxServer, ", connectionTimeout=");
        startBuilder.append(this.connectionTimeout);
        startBuilder.append(", connectionTimeoutTimeUnit=");
        startBuilder.append(this.connectionTimeoutTimeUnit);
        startBuilder.append(", waitDoProfilingTime=");
        startBuilder.append(this.waitDoProfilingTime);
        startBuilder.append(", sessionReuseExpiryInterval=");
        startBuilder.append(this.sessionReuseExpiryInterval);
        startBuilder.append(", sessionReuseExpiryIntervalTimeUnit=");
        startBuilder.append(this.sessionReuseExpiryIntervalTimeUnit);
        startBuilder.append(", fingerprintServer=");
        startBuilder.append(this.fingerprintServer);
        startBuilder.append(", retryCount=");
        startBuilder.append(this.retryCount);
        startBuilder.append(", timeout=");
        startBuilder.append(this.timeout);
        startBuilder.append(", isLocationPermissionGranted=");
        startBuilder.append(this.isLocationPermissionGranted);
        startBuilder.append(", disableTMXBehavioSec=");
        startBuilder.append(this.disableTMXBehavioSec);
        startBuilder.append(")");
        return startBuilder.toString();
    }
}

package settings;

import features.FeatureFlags;

import session.CustomExceptionConfig;

/**
 * Crash-report settings parsed from the settings JSON: when they expire, the session and feature
 * blocks, and the on-demand upload rate and back-off.
 */
public final class AppSettings {
    public final long expiresAtMillis;
    public final CustomExceptionConfig sessionData;
    public final FeatureFlags featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public AppSettings(long expiresAtMillis, CustomExceptionConfig sessionData, FeatureFlags featureFlags, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}

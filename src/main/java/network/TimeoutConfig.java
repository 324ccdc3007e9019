/*
 * Fixed set of timeouts with no fields of its own, so every instance carries the same values.
 */
package network;

import hb.BundleFactory;

/**
 * Timeouts in seconds: connect 30, read 30, write 30, call 60.
 */
public final class TimeoutConfig {

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else {
            // There is no state to compare, so any two TimeoutConfig objects are equal.
            return !(that instanceof TimeoutConfig) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        // Built only from the constants 30 and 60, so every instance hashes alike, which agrees
        // with equals.
        int result = BundleFactory.addHash(BundleFactory.addHash(Long.hashCode(30L) * 31, 31, 30L), 31, 30L);
        return Long.hashCode(60L) + result;
    }

    @Override
    public final String toString() {
        return "TimeoutConfig(connectTimeoutSeconds=30, readTimeoutSeconds=30, writeTimeoutSeconds=30, callTimeoutSeconds=60)";
    }
}

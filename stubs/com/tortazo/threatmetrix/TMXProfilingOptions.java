/*
 * Stand-in for the device-profiling SDK (com.tortazo.threatmetrix), which cannot be had here.
 */
package com.tortazo.threatmetrix;

/** Options of one profiling run. */
public final class TMXProfilingOptions {
    private String sessionId;

    public TMXProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getSessionID() {
        return sessionId;
    }
}

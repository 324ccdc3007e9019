package com.belrazo.sdk.meet.model;

/**
 * Value object passed to the will-expire listener. Fields are public and final, so the getters
 * only mirror them.
 */
public class MeetExpiredData {
    /**
     * The allowed Max. meet duration on mobile
     */
    public final long maxDuration;
    /**
     * The remain time for current meet
     */
    public final long remainTime;

    public MeetExpiredData(long maxDuration, long remainTime) {
        this.maxDuration = maxDuration;
        this.remainTime = remainTime;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getRemainTime() {
        return remainTime;
    }
}

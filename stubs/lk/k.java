package lk;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the data collection state sent with a session event.
 */
public final class k {
    public final j_2 performance;
    public final j_2 crashlytics;
    public final double samplingRate;

    public k(j_2 performance, j_2 crashlytics, double samplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.samplingRate = samplingRate;
    }
}

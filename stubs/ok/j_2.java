package ok;

/**
 * Stand-in for Firebase Sessions (firebase-sessions is not served): the sessions settings; the share of sessions to sample.
 */
public final class j_2 {
    public final double samplingRate;

    public j_2(double samplingRate) {
        this.samplingRate = samplingRate;
    }

    public double a() {
        return samplingRate;
    }
}

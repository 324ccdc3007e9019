package app.bandwidth;

import java.util.ArrayList;

/**
 * A bandwidth tracker's sliding window of weighted samples: the samples, the order they are kept in
 * (-1 none yet), the index the next sample gets and the summed weight.
 */
public final class PercentileWindow {
    public final ArrayList<Object> samples = new ArrayList<>();
    public int order = -1;
    public int nextIndex;
    public int totalWeight;
}

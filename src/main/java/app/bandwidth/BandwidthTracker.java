package app.bandwidth;

import android.content.Context;

import androidx.media3.common.util.Clock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Estimates the network's bitrate from transfer samples. On a network change (app.view.DeferredTask
 * kind 28) it records the type and the country, starts over from the type's initial estimate and
 * reports the closed sample to its listeners.
 */
public final class BandwidthTracker {
    /** Hears each reported sample: its duration, its bytes and the estimate then held. */
    public interface SampleListener {
        void onSample(int elapsedMs, long bytes, long estimate);
    }

    public final Context context;
    public final Clock clock;
    public final boolean resetOnNetworkChange;
    public final Map<Integer, Long> initialEstimates = new HashMap<>();
    public final long defaultEstimate;
    public final PercentileWindow window = new PercentileWindow();
    public final CopyOnWriteArrayList<SampleListener> listeners = new CopyOnWriteArrayList<>();
    public int networkType;
    public String countryCode;
    public long estimate;
    public long lastReportedEstimate = Long.MIN_VALUE;
    public int activeTransfers;
    public long sampleStartMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;

    public BandwidthTracker(Context context, Clock clock, boolean resetOnNetworkChange, long defaultEstimate) {
        this.context = context;
        this.clock = clock;
        this.resetOnNetworkChange = resetOnNetworkChange;
        this.defaultEstimate = defaultEstimate;
        this.estimate = defaultEstimate;
    }

    /** The estimate a network of this type starts from: its own if one is set, else the default. */
    public long initialEstimate(int networkType) {
        Long value = initialEstimates.get(networkType);
        return value != null ? value : defaultEstimate;
    }

    /** Reports a sample, unless it is empty and the estimate is the one last reported. */
    public void reportSample(int elapsedMs, long bytes, long estimate) {
        if (elapsedMs == 0 && bytes == 0 && estimate == lastReportedEstimate) {
            return;
        }
        lastReportedEstimate = estimate;
        for (SampleListener listener : listeners) {
            listener.onSample(elapsedMs, bytes, estimate);
        }
    }
}

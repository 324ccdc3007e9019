package loading;

import action.ButtonClickListener;
import java.io.IOException;

/**
 * Told how a load goes: started, ended, or failed (and says what to do then).
 */
public interface BluetoothManager {
    void onLoadStarted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadEnd(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    ButtonClickListener handleError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}

package results;

import android.content.Context;
import android.content.Intent;

/** Builds a broadcast's result. */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static BroadcastResult create(Context context, Intent intent, Object config, Object settings) {
        return new BroadcastResult(intent.getAction(), intent.getExtras(), config, settings);
    }
}

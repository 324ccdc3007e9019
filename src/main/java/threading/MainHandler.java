package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler on the main thread that callbacks arriving on other threads post to.
 * Written for app.lifecycle.ConnectivityCallback, which names it here.
 */
public final class MainHandler {
    private static volatile Handler handler;

    private MainHandler() {
    }

    public static Handler f() {
        if (handler == null) {
            synchronized (MainHandler.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}

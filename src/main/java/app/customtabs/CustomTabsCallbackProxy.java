package app.customtabs;

import android.os.IBinder;

/**
 * Reaches a custom tabs callback that lives in another process through its binder.
 */
public class CustomTabsCallbackProxy implements ICustomTabsCallback {
    /** The binder of the callback in the other process. */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

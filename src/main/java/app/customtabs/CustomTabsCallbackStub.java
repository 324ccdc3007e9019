/*
 * Turns an IBinder into an ICustomTabsCallback. Null stays null, and a same-process object
 * registered under the descriptor is returned directly. Any other binder is wrapped in a proxy
 * that holds it.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsCallbackStub extends Binder implements ICustomTabsCallback {

    public static ICustomTabsCallback asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(ICustomTabsCallback.DESCRIPTOR);
        if (local != null && local instanceof ICustomTabsCallback callback)
            return callback;
        var proxy = new CustomTabsCallbackProxy();
        proxy.remote = binder;
        return proxy;
    }

}

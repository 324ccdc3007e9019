/*
 * Bound service whose binder is created once per instance with this service and returned on every
 * bind; the static block loads the native library first.
 */
package app.secure;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GuardService extends Service {

    native int a();

    native int b();

    native int c();

    native boolean d();

    private final GuardBinder binder;

    { binder = new GuardBinderImpl(this); }

    @Override
    public IBinder onBind(Intent intent) { return binder; }

    static { NativeLoader.ensureInit(); NativeRegistry.register(GuardService.class, 26717); }
}

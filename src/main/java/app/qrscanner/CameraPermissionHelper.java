/*
 * Gets an ActivityHolder lazily through Koin and gives it a UiThreadDismissLambda to run with its
 * activity. getKoin reads the global Koin context, which must already be started when the lazy is
 * first read.
 */
package app.qrscanner;

import app.lifecycle.ActivityHolder;
import app.session.ServiceProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class CameraPermissionHelper implements KoinComponent {
    public final Object eventBusLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 0));

    public final void subscribeToEvents() {
        ((ActivityHolder) ((Lazy) this.eventBusLazy).getValue()).runWithActivity(new UiThreadDismissLambda());
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

package app.device;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;

/**
 * The device part of the Koin graph (a single, see the app module): reaches the application
 * Context lazily, once Koin has started.
 */
public final class DeviceComponent {
    /** Where the device data store keeps the app's device id. */
    public static final Preferences.Key<String> appDeviceIdKey = PreferencesKeys.stringKey("app_device_id");

    public final Lazy lazyDependencies = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
}

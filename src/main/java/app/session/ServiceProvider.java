/*
 * Resolves one dependency from the root scope of the global Koin container each time it is
 * invoked, with the index fixed at construction choosing the type. Instances serve as lazy
 * initializers or suppliers; SessionIdleManager, for example, wraps index 0 in a synchronized
 * Kotlin Lazy, so that lookup runs once, on first read. Nothing is cached here, so every invoke
 * call performs a fresh lookup. The container must already be started when invoke runs, because
 * GlobalContext.get() has no container to return before then.
 */
package app.session;

import android.content.Context;

import es.Action;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Reflection;

import app.lifecycle.ActivityHolder;
import app.lifecycle.ConnectivityChecker;

import app.device.DeviceContext;

import org.koin.core.context.GlobalContext;

import app.di.KoinComponentImpl;

import app.push.TokenHolder;

import app.log2.ErrorReporter;

public final class ServiceProvider implements Action {
    /**
     * Selects the type: 0, 5, 9 and any value outside 0 to 17 give ActivityHolder; 1, 2, 3 and 6
     * give DeviceContext; 4, 8 and 11 give TokenHolder; 7 and 14 to 17 give ErrorReporter; 10
     * gives KoinComponentImpl; 12 gives ConnectivityChecker; 13 gives the Android Context.
     */
    public final int index;

    public ServiceProvider(KoinComponent koinComponent, int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Each branch turns the Java class into a Kotlin KClass and calls Scope.get with no
        // qualifier and no parameters, so it finds only the default, unnamed definition for that
        // type. If that definition is absent, Koin throws instead of returning null.
        switch (index) {
            case 0:
                // Index 0 is the lookup that SessionIdleManager's lazy activityHolder field uses.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ActivityHolder.class), null, null);
            case 1:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceContext.class), null, null);
            case 2:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceContext.class), null, null);
            case 3:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceContext.class), null, null);
            case 4:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TokenHolder.class), null, null);
            case 5:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ActivityHolder.class), null, null);
            case 6:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceContext.class), null, null);
            case 7:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
            case 8:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TokenHolder.class), null, null);
            case 9:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ActivityHolder.class), null, null);
            case 10:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(KoinComponentImpl.class), null, null);
            case 11:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TokenHolder.class), null, null);
            case 12:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConnectivityChecker.class), null, null);
            case 13:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 14:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
            case 15:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
            case 16:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
            case 17:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
            default:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ActivityHolder.class), null, null);
        }
    }
}

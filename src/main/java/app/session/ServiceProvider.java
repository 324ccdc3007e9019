package app.session;

import android.content.Context;

import es.Action;

import ew.KoinComponent;

import fs.Reflection;

import app.lifecycle.ActivityHolder;
import app.lifecycle.ConnectivityChecker;

import app.device.DeviceContext;

import ui.KoinContext;

import app.di.KoinComponentImpl;

import app.push.TokenHolder;

import zm.ErrorReporter;

/**
 * Lazy initializer that resolves one dependency from the global Koin root scope. The index picks
 * the type, and several indexes return the same type. Any index above 17 falls to the default and
 * yields ActivityHolder.
 */
public final class ServiceProvider implements Action {
    public final int index;

    public ServiceProvider(KoinComponent koinComponent, int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on every invoke, so the Koin context must already be started by then.
        // SessionIdleManager wraps index 0 in a synchronized lazy so that it runs once.
        switch (index) {
            case 0:
                // A null qualifier asks for the unnamed binding of the class.
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ActivityHolder.class), null);
            case 1:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(DeviceContext.class), null);
            case 2:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(DeviceContext.class), null);
            case 3:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(DeviceContext.class), null);
            case 4:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(TokenHolder.class), null);
            case 5:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ActivityHolder.class), null);
            case 6:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(DeviceContext.class), null);
            case 7:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ErrorReporter.class), null);
            case 8:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(TokenHolder.class), null);
            case 9:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ActivityHolder.class), null);
            case 10:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(KoinComponentImpl.class), null);
            case 11:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(TokenHolder.class), null);
            case 12:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ConnectivityChecker.class), null);
            case 13:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(Context.class), null);
            case 14:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ErrorReporter.class), null);
            case 15:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ErrorReporter.class), null);
            case 16:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ErrorReporter.class), null);
            case 17:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ErrorReporter.class), null);
            default:
                return KoinContext.getKoin().scopeRegistry.rootScope.get(Reflection.a(ActivityHolder.class), null);
        }
    }
}

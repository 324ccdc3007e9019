package app.network;

import app.log.LogConfig;
import app.session.SessionManager2;

import java.util.concurrent.TimeUnit;

import an.CustomInterceptor;
import vt.OkHttpClient;

import wt.g_2;
import zp.ProfileHolder;
import zp.ServiceLocator;

/**
 * Builds one shared client when the class loads; every user of client gets these timeouts and
 * interceptors.
 */
public abstract class NetworkConfig {
    
    public static final OkHttpClient client;

    static {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final TimeUnit seconds = TimeUnit.SECONDS;
        builder.c(30L, seconds);
        builder.b(30L, seconds);
        builder.e(30L, seconds);
        builder.B = g_2.b(30L, seconds);
        builder.i=false;
        // Interceptors are added in this call order; keep the order when inserting new ones.
        builder.a(new CustomInterceptor(3));
        LogConfig.INSTANCE.getClass();
        builder.a(new CustomInterceptor(1));
        builder.a(new CustomInterceptor(0));
        ProfileHolder.Companion.getClass();
        // Throws ClassCastException if the locator returns anything other than a SessionManager2.
        final Object instance2 = ((SessionManager2) ServiceLocator.getInstance());
        final SessionManager2 sessionManager = (SessionManager2) instance2;
        builder.a(sessionManager.sessionCallback);
        builder.a(new CustomInterceptor(2));
        client = new OkHttpClient(builder);
    }
}

/*
 * Builds one shared OkHttpClient when the class is first loaded. It uses 30-second connect, read
 * and write timeouts and a 30-second ping interval, and it does not follow redirects that switch
 * between HTTP and HTTPS. Interceptors run on each request in the order they are added, and the
 * session manager's callback sits just before the last one.
 */
package app.network;

import app.log.LogConfig;
import app.session.SessionManager2;

import java.util.concurrent.TimeUnit;

import interceptor.CustomInterceptor;
import okhttp3.OkHttpClient;

import zp.ProfileHolder;
import zp.ServiceLocator;

public abstract class NetworkConfig {
    
    public static final OkHttpClient client;

    static {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final TimeUnit seconds = TimeUnit.SECONDS;
        builder.connectTimeout(30L, seconds);
        builder.readTimeout(30L, seconds);
        builder.writeTimeout(30L, seconds);
        builder.pingInterval(30L, seconds);
        builder.followSslRedirects(false);
        builder.addInterceptor(new CustomInterceptor(3));
        LogConfig.INSTANCE.getClass();
        builder.addInterceptor(new CustomInterceptor(1));
        builder.addInterceptor(new CustomInterceptor(0));
        ProfileHolder.Companion.getClass();
        // The session manager is fetched from ServiceLocator during class initialization; if that
        // call throws or returns another type, the class fails to initialize.
        final Object instance2 = ((SessionManager2) ServiceLocator.getInstance());
        final SessionManager2 sessionManager = (SessionManager2) instance2;
        builder.addInterceptor(sessionManager.sessionCallback);
        builder.addInterceptor(new CustomInterceptor(2));
        client = builder.build();
    }
}

package com.sc.next.android.session.longlive;


import app.log.Logger2;

import kotlin.jvm.internal.Reflection;

import InviteBundles.BundleFactory;

import java.util.Iterator;

import kotlin.Lazy;
import qr.Result;
import qr.Unit;

import app.secure.StringLookup;

import kotlin.coroutines.Continuation;

import kotlin.LazyKt;

public interface LongLiveTokenManager {
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Caches a token.
     */
    void cacheToken(String token);

    /**
     * Fetches a new access token.
     */
    Object fetchAccessToken_IoAF18A(Continuation<? super Result> completion);

    /**
     * Returns a valid token or fetches a new one. The cached token is read under a mutex.
     */
    Object getOrRefreshToken_IoAF18A(Continuation<? super Result> completion);

    /**
     * Gets the current token without refreshing.
     */
    String getToken();

    /**
     * Invalidates the current token, forcing a refresh on the next request.
     */
    Object invalidateToken(Continuation<? super Unit> completion);

    final class Companion {
        static final Companion $$INSTANCE = new Companion();
        /**
         * Computed once on the first getInstance call. A null result, meaning no candidate could
         * be created, is kept as well.
         */
        private static final Lazy instance$delegate = LazyKt.lazy(Companion::instance_delegate$lambda$0);

        private Companion() {}

        /**
         * Bypasses the cached instance and repeats the reflective lookup on every call.
         */
        public static LongLiveTokenManager createInstance() {
            return instance_delegate$lambda$0();
        }

        /**
         * Returns the first configured implementation class that can be instantiated, or null.
         */
        private static final LongLiveTokenManager instance_delegate$lambda$0() {
            Iterator iterator = hs.a_2.G(new String[]{StringLookup.get(948), StringLookup.get(949)}).iterator();
            LongLiveTokenManager manager;
            do {
                boolean hasNext = iterator.hasNext();
                manager = null;
                if (!hasNext) {
                    return manager;
                }
                String className = (String) iterator.next();
                try {
                    // Needs an accessible no-argument constructor. Otherwise the exception is
                    // logged and the next name is tried.
                    Object instance = Class.forName(className).getDeclaredConstructor(null).newInstance(null);
                    if (instance instanceof LongLiveTokenManager) {
                        manager = (LongLiveTokenManager) instance;
                    }
                } catch (Exception e) {
                    String exceptionName = Reflection.getOrCreateKotlinClass(e.getClass()).getSimpleName();
                    String message = e.getMessage();
                    String firstSeparator = StringLookup.get(950);
                    String secondSeparator = StringLookup.get(951);
                    Logger2.logError(BundleFactory.concat(StringLookup.get(952), className, firstSeparator, exceptionName,
                            secondSeparator).append(message).toString(), null, 6);
                }
            } while (manager == null);
            return manager;
        }

        // Function to get the instance, which can be called from anywhere.
        public final LongLiveTokenManager getInstance() {
            return (LongLiveTokenManager) instance$delegate.getValue();
        }
    }
}

/*
 * Holds a singleton instance and a Lazy built by LazyFactory around a ProviderLambda created with
 * argument 1.
 */
package io;

import kotlin.Lazy;

import provider.ProviderLambda;

import app.biometric2.LazyFactory;

public final class AppScope {
    public static final AppScope instance = new AppScope();
    public static final Lazy sharedFlow = LazyFactory.create(new ProviderLambda(1));
}

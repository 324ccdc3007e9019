package app.biometric;

import biometricapi.AuthResult;

import app.session.CacheReleaseLambda;

import kotlin.jvm.functions.Function2;

import launcher.CoroutineLauncher;
import launcher.Dispatchers;

import prompt.ValueResolver;

import suspendimpl.SuspendLambda;

/**
 * Turns prompt callbacks into coroutines on the authenticator's scope, so the handlers do not run
 * on the executor that delivered the callback.
 */
public final class BiometricCallback extends ValueResolver {
    public final BiometricAuthenticator authenticator;
    public final SuspendLambda onError;
    public final SuspendLambda onSuccess;

    public BiometricCallback(BiometricAuthenticator biometricAuthenticator, Function2 onError, Function2 onSuccess) {
        this.authenticator = biometricAuthenticator;
        // Both handlers must be SuspendLambda instances; any other Function2 fails here with
        // ClassCastException.
        this.onError = (SuspendLambda) onError;
        this.onSuccess = (SuspendLambda) onSuccess;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        BiometricAuthenticator biometricAuthenticator = this.authenticator;
        CoroutineLauncher.launch(biometricAuthenticator.scope, Dispatchers.defaultDispatcher, null, new CacheReleaseLambda((Function2) this.onError, biometricAuthenticator, errorCode, errString, null), 2);
    }

    @Override
    public final void onAuthenticationSucceeded(AuthResult authResult) {
        BiometricAuthenticator biometricAuthenticator = this.authenticator;
        // Success also gets the error handler, so a failure while the result is being processed
        // can still be reported as an error.
        CoroutineLauncher.launch(biometricAuthenticator.scope, Dispatchers.defaultDispatcher, null, new androidx.lifecycle.m0_2(authResult, (Function2) this.onError, (Function2) this.onSuccess, biometricAuthenticator, null), 2);
    }
}

/*
 * Turns the biometric prompt's two outcomes into coroutine launches on the authenticator's scope,
 * each moved onto the default dispatcher. An error passes the error handler, the prompt's code and
 * its message to a CacheReleaseLambda. A success hands the cipher unlocked by the prompt to the
 * success handler.
 */
package app.biometric;

import androidx.biometric.BiometricPrompt;

import app.session.CacheReleaseLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final BiometricAuthenticator authenticator;
    public final Function2 onError;
    public final Function2 onSuccess;

    public BiometricCallback(BiometricAuthenticator biometricAuthenticator, Function2 onError, Function2 onSuccess) {
        this.authenticator = biometricAuthenticator;
        // Both handlers are suspend functions of one argument (the success one is a
        // JsBridgeSuspendLambda, not a SuspendLambda).
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        BiometricAuthenticator biometricAuthenticator = this.authenticator;
        // The scope is built on a SupervisorJob, so one failed launch here does not cancel other
        // launches on the same authenticator.
        BuildersKt.launch(biometricAuthenticator.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new CacheReleaseLambda().notifyFailure(this.onError, errorCode, errString, (Continuation) continuation));
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authResult) {
        BiometricAuthenticator biometricAuthenticator = this.authenticator;
        BuildersKt.launch(biometricAuthenticator.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                // The cipher is the one given to the prompt inside its crypto object. Any
                // exception from reading it, including a NullPointerException when no crypto
                // object is returned, or from the success handler is passed to the error handler
                // instead.
                return this.onSuccess.invoke(authResult.getCryptoObject().getCipher(), continuation);
            } catch (Exception e) {
                return this.onError.invoke(e, continuation);
            }
        });
    }
}

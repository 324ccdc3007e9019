package app.biometric;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Shows a strong-biometric prompt bound to a cipher and routes the outcome to suspend handlers.
 */
public final class BiometricAuthenticator {
    public final CoroutineScope scope;

    public BiometricAuthenticator() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
        CompletableJob coroutineContext = SupervisorKt.SupervisorJob(null);
        // The supervisor job keeps one failed handler coroutine from cancelling the others
        // launched on this scope.
        this.scope = CoroutineScopeKt.CoroutineScope(coroutineDispatcher.plus(coroutineContext));
    }

    /**
     * Validates the request, attaches or reuses the prompt fragment and shows the prompt. On an
     * early return, neither handler is ever called.
     */
    public final void authenticate(FragmentActivity fragmentActivity, Cipher cipher, PromptInfo promptInfo, Function2 onSuccess, Function2 onError) {
        Executor mainExecutor = fragmentActivity.getMainExecutor();
        BiometricCallback biometricCallback = new BiometricCallback(this, onError, onSuccess);
        // androidx.biometric's prompt does the checks and the fragment work: a null executor or an
        // empty title is rejected, BIOMETRIC_STRONG (15) must be supported with a crypto object,
        // and an existing prompt fragment of the activity is reused, so repeated calls do not
        // stack prompts.
        BiometricPrompt.PromptInfo androidPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(promptInfo.title)
                .setDescription(promptInfo.description)
                .setNegativeButtonText(promptInfo.negativeButton)
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();
        new BiometricPrompt(fragmentActivity, mainExecutor, biometricCallback).authenticate(androidPromptInfo, new BiometricPrompt.CryptoObject(cipher));
    }
}

/*
 * Holds the prompt configuration and authentication state repositories for a biometric prompt and
 * starts authentication work as a coroutine. The prompt state helper is the value LazyFactory.lazy
 * returns for a BiometricProviderFactory of type 0.
 */
package app.biometric2;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.LifecycleScopes;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.AuthenticateCoroutine;

import core.Lazy2;

import coroutine.CoroutineLauncher;

import repository.AuthenticationStateRepository;
import repository.PromptConfigRepository;

import prompt.AuthEvent;

public final class AuthViewModel extends b1_2 {

    public final PromptConfigRepository promptConfigRepository;
    public final AuthenticationStateRepository authenticationStateRepository;

    public final Lazy2 promptState;

    public AuthViewModel(PromptConfigRepository promptConfigRepository, AuthenticationStateRepository authenticationStateRepository) {
        super();
        this.promptConfigRepository = promptConfigRepository;
        this.authenticationStateRepository = authenticationStateRepository;

        this.promptState = LazyFactory.lazy(new BiometricProviderFactory(this, 0));
        LazyFactory.lazy(new BiometricProviderFactory(this, 1));
        LazyFactory.lazy(new BiometricProviderFactory(this, 2));
        new AtomicInteger();
    }

    /**
     * Returns without waiting for a result: the event goes to an AuthenticateCoroutine launched in
     * the scope that LifecycleScopes.f gives for this view model.
     */
    public final void authenticate(AuthEvent event) {
        CoroutineLauncher.launch(LifecycleScopes.f(this), null, null, new AuthenticateCoroutine(this, event, null, 18), 3);
    }
}

package app.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import authenticators.NotificationChannels;

import biometricapi.BiometricManagerCalls;
import biometricapi.BiometricManagers;
import app.crypto2.CryptoHolder;

import biometricui.PromptFragment;
import biometricui.PromptViewModel;
import biometricui.ShowPromptRunnable;

import contextutil.CloseUtils;

import dispatcher.CoroutineDispatcher;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function2;

import launcher.CoroutineContext;
import launcher.CoroutineLauncher;
import launcher.Dispatchers;

import promptconfig.ResultCallback2;

import reflection.ClassReflection;
import reflection.KotlinClass;

import scheduler.CoroutineContextHolder;

import scopes.CoroutineScope;
import scopes.MainDispatcher;

import text.StringBuilders;

import app.core3.TypedHolder;

/**
 * Shows a strong-biometric prompt bound to a cipher and routes the outcome to suspend handlers.
 */
public final class BiometricAuthenticator {
    public final CoroutineScope scope;

    public BiometricAuthenticator() {
        CoroutineContextHolder coroutineContextHolder = Dispatchers.defaultDispatcher;
        CoroutineDispatcher coroutineDispatcher = MainDispatcher.dispatcher;
        CoroutineContext coroutineContext = CoroutineLauncher.supervisorJob();
        // The supervisor job keeps one failed handler coroutine from cancelling the others
        // launched on this scope.
        this.scope = CoroutineLauncher.scopeOf(CloseUtils.combine(coroutineDispatcher, coroutineContext));
    }

    /**
     * Validates the request, attaches or reuses the prompt fragment and shows the prompt. On an
     * early return, neither handler is ever called.
     */
    public final void authenticate(FragmentActivity fragmentActivity, Cipher cipher, PromptInfo promptInfo, Function2 onSuccess, Function2 onError) {
        Executor mainExecutor = fragmentActivity.getMainExecutor();
        BiometricCallback biometricCallback = new BiometricCallback(this, onError, onSuccess);
        if (mainExecutor == null) {
            throw new IllegalArgumentException("Executor must not be null.");
        }
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragmentActivity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = fragmentActivity.getDefaultViewModelCreationExtras();
        TypedHolder holder = new TypedHolder(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        KotlinClass kotlinClass = ClassReflection.classOf(PromptViewModel.class);
        String canonicalName = kotlinClass.qualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows ViewModelProvider's default format, so repeated calls on the same
        // activity get the same view model, and the new executor and callback replace the previous
        // ones.
        PromptViewModel promptViewModel = (PromptViewModel) holder.getOrCreateViewModel(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        promptViewModel.clientExecutor = mainExecutor;
        promptViewModel.clientCallback = biometricCallback;
        String str = promptInfo.title;
        String str2 = promptInfo.description;
        String str3 = promptInfo.negativeButton;
        // An empty or null title is rejected before any fragment work starts.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        // 15 is the authenticator mask the message names BIOMETRIC_STRONG. Unsupported
        // combinations fail fast.
        if (!NotificationChannels.isSupportedCombination(15)) {
            int i = Build.VERSION.SDK_INT;
            StringBuilder sb = new StringBuilder("Authenticator combination is unsupported on API ");
            throw new IllegalArgumentException(StringBuilders.buildMessage(i, ": BIOMETRIC_STRONG", sb));
        }
        ResultCallback2 resultCallback2 = new ResultCallback2(str, str2, str3, 25);
        CryptoHolder cryptoHolder = new CryptoHolder(cipher);
        if ((15 & 255) == 255) {
            throw new IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.");
        }
        // Below API 30, a crypto object cannot be combined with device credential.
        if (Build.VERSION.SDK_INT < 30 && NotificationChannels.allowsDeviceCredential(15)) {
            throw new IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.");
        }
        // Without a fragment manager, or when its check holds, nothing is shown.
        if (supportFragmentManager == null || supportFragmentManager.Q()) {
            return;
        }
        // An existing fragment with this tag is reused, so repeated calls do not stack prompts.
        PromptFragment promptFragment = (PromptFragment) supportFragmentManager.F("androidx.biometric.internal.BiometricFragment");
        if (promptFragment == null) {
            PromptFragment newFragment = new PromptFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("host_activity", true);
            newFragment.setArguments(bundle);
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
            transaction.d(0, newFragment, "androidx.biometric.internal.BiometricFragment", 1);
            transaction.l(true, true);
            supportFragmentManager.C();
            promptFragment = newFragment;
        }
        PromptViewModel fragmentViewModel = promptFragment.viewModel;
        fragmentViewModel.promptInfo = resultCallback2;
        fragmentViewModel.allowedAuthenticators = 15;
        BiometricManager biometricManager = BiometricManagers.get(promptFragment.requireContext().getApplicationContext());
        // On API 35 and later the query is best effort. A SecurityException is ignored so the
        // prompt still shows.
        if (Build.VERSION.SDK_INT >= 35 && biometricManager != null) {
            try {
                BiometricManagerCalls.query(biometricManager, 65536);
            } catch (SecurityException unused) {
            }
        }
        // The mask drops to 0 when no prompt info is set.
        fragmentViewModel.allowedAuthenticators = fragmentViewModel.promptInfo == null ? 0 : 15;
        PromptViewModel cryptoViewModel = promptFragment.viewModel;
        cryptoViewModel.cryptoObject = cryptoHolder;
        if (Build.VERSION.SDK_INT < 30) {
            int bits = 1;
            while (true) {
                if (bits > 15) {
                    break;
                }
                if (bits == 15) {
                    break;
                } else {
                    bits = bits << 1 | 1;
                }
            }
        }
        cryptoViewModel.allowedAuthenticators = cryptoViewModel.promptInfo == null ? 0 : 15;
        promptFragment.getContext();
        // On API 29 only, fragment arguments override the package-manager feature checks. With no
        // fingerprint, face or iris, hardware is marked unavailable and no prompt is shown.
        if (Build.VERSION.SDK_INT == 29) {
            Context fingerprintContext = promptFragment.getContext();
            if (!promptFragment.getArguments().getBoolean("has_fingerprint", fingerprintContext != null && fingerprintContext.getPackageManager() != null && fingerprintContext.getPackageManager().hasSystemFeature("android.hardware.fingerprint"))) {
                Context faceContext = promptFragment.getContext();
                if (!promptFragment.getArguments().getBoolean("has_face", faceContext != null && faceContext.getPackageManager() != null && faceContext.getPackageManager().hasSystemFeature("android.hardware.biometrics.face"))) {
                    Context irisContext = promptFragment.getContext();
                    if (!promptFragment.getArguments().getBoolean("has_iris", irisContext != null && irisContext.getPackageManager() != null && irisContext.getPackageManager().hasSystemFeature("android.hardware.biometrics.iris"))) {
                        promptFragment.viewModel.hardwareUnavailable = true;
                        promptFragment.onHardwareUnavailable();
                        return;
                    }
                }
            }
        }
        // When the prompt is delayed, it is posted after 600 ms instead of being shown at once.
        if (promptFragment.viewModel.delayingPrompt) {
            promptFragment.handler.postDelayed(new ShowPromptRunnable(promptFragment), 600L);
        } else {
            promptFragment.showPrompt();
        }
    }
}

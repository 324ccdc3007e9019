/*
 * Holds values for biometric login in an encrypted preferences DataStore and runs the prompt that
 * unlocks them. authenticate reads the current preferences once and looks up the hex-encoded
 * stored value. It builds an AES-GCM cipher from the key under the alias bio_master_s_k: set to
 * encrypt when nothing is stored, otherwise set to decrypt with the IV taken from the stored
 * bytes. The cipher goes to the lazily created BiometricAuthenticator, and its handlers later
 * resume the caller's suspended continuation.
 */
package app.biometric;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.fragment.app.FragmentActivity;

import com.sc.next.android.jshandler.JsBridgeSuspendLambda;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.dispatch3.FunctionDispatcher;

import app.bridge2.DelegatingHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import app.crypto.EncryptedDataStoreHolder;
import app.crypto.HexDigits;

public final class BiometricCrypto implements SecureValueStore {
    public static volatile BiometricCrypto instance;
    public static final Preferences.Key<String> deviceIdKey = PreferencesKeys.stringKey("biometricDeviceId");
    public static final Preferences.Key<String> userIdKey = PreferencesKeys.stringKey("biometricUserId");
    public static final Preferences.Key<Boolean> registeredKey = PreferencesKeys.booleanKey("biometricRegistered");
    /**
     * Stored as hex text; authenticate parses it back to bytes before reading the IV from the
     * front.
     */
    public static final Preferences.Key<String> encryptedAccessSeedKey = PreferencesKeys.stringKey("biometricEncryptedAccessSeed");
    public static final Preferences.Key<String> tempAccessSeedKey = PreferencesKeys.stringKey("biometricTempAccessSeed");
    public static final Preferences.Key<String> loginTokenKey = PreferencesKeys.stringKey("biometricLoginToken");
    public static final Object lock = new Object();
    public final DataStore<Preferences> dataStore;
    public final Lazy authenticator;
    public final DelegatingHandler keyStoreHelper;

    public BiometricCrypto(Context context, EncryptedDataStoreHolder encryptedDataStoreHolder) {
        this.dataStore = encryptedDataStoreHolder.openStore("biometricDataStore");
        // Lazy, so the authenticator and its main-dispatcher scope are created on the first
        // authenticate call and then reused for each later call on this instance.
        this.authenticator = LazyKt.lazy(BiometricAuthenticator::new);
        FunctionDispatcher functionDispatcher = new FunctionDispatcher(26);
        // Keys it creates need the user's biometric and end with a new enrollment.
        this.keyStoreHelper = new DelegatingHandler(functionDispatcher, 5);
    }

    /**
     * Returns the store opened under "biometricDataStore" in the constructor.
     */
    @Override
    public DataStore<Preferences> getDataStore() {
        return dataStore;
    }

    /**
     * Key lookup and cipher setup run before any prompt is shown, so their exceptions reach the
     * caller directly and no prompt appears.
     */
    public final Object authenticate(FragmentActivity fragmentActivity, PromptInfo promptInfo, Continuation jsCallCoroutine) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException, InterruptedException {
        // A handler may resume this wrapper before authenticate returns, in which case getOrThrow
        // yields the result at once, or later, in which case getOrThrow returns
        // COROUTINE_SUSPENDED.
        SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(jsCallCoroutine));
        // Blocks the calling thread until the DataStore emits its first snapshot, the current
        // preferences.
        Preferences preferences = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(this.dataStore.getData(), (Continuation) c));
        String storedHex = preferences.get(encryptedAccessSeedKey);
        // A missing entry leaves storedBytes null, which both selects the encrypt branch and is
        // what the success handler receives.
        byte[] storedBytes = storedHex != null ? HexDigits.parseHex(storedHex) : null;
        DelegatingHandler delegatingHandler = this.keyStoreHelper;
        Cipher cipher;
        // No stored value means the cipher is set up to encrypt, and the GCM IV is left to the
        // provider.
        if (storedBytes == null) {
            // Both branches use the same alias, so a value encrypted here can be decrypted later
            // with the same key.
            SecretKey secretKey = delegatingHandler.getOrCreateKey("bio_master_s_k");
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        } else {
            SecretKey secretKey = delegatingHandler.getOrCreateKey("bio_master_s_k");
            // For example, a 60-byte stored value gives bytes 0 to 11 as the IV, while the whole
            // 60-byte array still goes to the success handler.
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes of the stored value are the GCM IV.
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, Arrays.copyOfRange(storedBytes, 0, 12));
            // The 128-bit tag length must match the length used when the value
            // was written.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec);
        }
        ((BiometricAuthenticator) this.authenticator.getValue()).authenticate(fragmentActivity, cipher, promptInfo, new JsBridgeSuspendLambda(this, storedBytes, continuation, 2), new androidx.lifecycle.r_2(continuation, null, 11));
        return continuation.getOrThrow();
    }
}

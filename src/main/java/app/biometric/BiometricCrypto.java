package app.biometric;

import adapters.KeyProviderAdapter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.collections.ArrayUtils;

import com.sc.next.android.jshandler.JsBridgeSuspendLambda;
import com.sc.next.android.jshandler.JsCallCoroutine;

import coroutines.EmptyContext;
import coroutines.SafeContinuation;

import datastore.DataStoreHandle;

import factories.IndexedFactory;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.dispatch3.FunctionDispatcher;

import app.bridge2.DelegatingHandler;

import launcher.CoroutineLauncher;

import lazyinit.LazyBuilder;

import lazyvalue.Lazy2;

import preferences.PreferenceKey;

import app.compat.util.AbstractRecordCodec;

import app.crypto.EncryptedDataStoreHolder;
import app.crypto.HexDigits;

public final class BiometricCrypto {
    public static volatile BiometricCrypto instance;
    public static final PreferenceKey deviceIdKey = AbstractRecordCodec.createLabel("biometricDeviceId");
    public static final PreferenceKey userIdKey = AbstractRecordCodec.createLabel("biometricUserId");
    public static final PreferenceKey registeredKey = AbstractRecordCodec.createIdentifier("biometricRegistered");
    public static final PreferenceKey encryptedAccessSeedKey = AbstractRecordCodec.createLabel("biometricEncryptedAccessSeed");
    public static final PreferenceKey tempAccessSeedKey = AbstractRecordCodec.createLabel("biometricTempAccessSeed");
    public static final PreferenceKey loginTokenKey = AbstractRecordCodec.createLabel("biometricLoginToken");
    public static final Object lock = new Object();
    public final DataStoreHandle dataStore;
    public final Lazy2 authenticator;
    public final DelegatingHandler keyStoreHelper;

    public BiometricCrypto(Context context, EncryptedDataStoreHolder encryptedDataStoreHolder) {
        this.dataStore = encryptedDataStoreHolder.dataStore("biometricDataStore");
        this.authenticator = LazyBuilder.create(new IndexedFactory(16));
        FunctionDispatcher functionDispatcher = new FunctionDispatcher(26);
        KeyProviderAdapter keyProviderAdapter = new KeyProviderAdapter(functionDispatcher, 2);
        this.keyStoreHelper = new DelegatingHandler(keyProviderAdapter, 5);
    }

    /**
     * Prepares an AES-GCM cipher tied to the biometric key and shows the prompt. The call then
     * waits until the success or error handler resumes the continuation.
     */
    public final Object authenticate(FragmentActivity fragmentActivity, PromptInfo promptInfo, JsCallCoroutine jsCallCoroutine) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        SafeContinuation continuation = new SafeContinuation(com.bumptech.glide.c_2.G(jsCallCoroutine));
        StoredSeedReader storedSeedReader = new StoredSeedReader(this, null, 1);
        // Blocks the calling thread until the stored seed has been read. A null result means
        // nothing is stored yet.
        String str = (String) CoroutineLauncher.runBlocking(EmptyContext.INSTANCE, storedSeedReader);
        byte[] storedBytes = str != null ? HexDigits.decode(str) : null;
        DelegatingHandler delegatingHandler = this.keyStoreHelper;
        Cipher cipher;
        // No stored value means the cipher is set up to encrypt, mode 1, and the GCM IV is left to
        // the provider.
        if (storedBytes == null) {
            SecretKey secretKey = delegatingHandler.getOrCreateKey("bio_master_s_k");
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(1, secretKey);
        } else {
            // Decryption must use the same key alias as encryption, or the stored value cannot be
            // opened.
            SecretKey secretKey = delegatingHandler.getOrCreateKey("bio_master_s_k");
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes of the stored value are the GCM IV.
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, ArrayUtils.slice(0, 12, storedBytes));
            // Mode 2 is decrypt. The 128-bit tag length must match the length used when the value
            // was written.
            cipher.init(2, secretKey, gcmParameterSpec);
        }
        ((BiometricAuthenticator) this.authenticator.getValue()).authenticate(fragmentActivity, cipher, promptInfo, new JsBridgeSuspendLambda(this, storedBytes, continuation, null, 2), new androidx.lifecycle.r_2(continuation, null, 11));
        Object result = continuation.awaitResult();
        return result;
    }
}

/*
 * Carries one cryptographic object, or a numeric operation handle, for a single operation. Each
 * constructor stores its argument in one field and sets every other field to null, or the handle
 * to 0. A reader tells which kind it holds by checking which field is set. All fields are final,
 * so a holder never changes kind after construction.
 */
package app.crypto2;

import android.security.identity.IdentityCredential;
import android.security.identity.PresentationSession;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

public final class CryptoHolder {
    public final IdentityCredential credential;
    public final KeyAgreement keyAgreement;
    public final Cipher messageCipher;
    public final Mac message;
    public final PresentationSession presentationSession;
    public final Signature signature;
    /**
     * This is 0 in every constructor except the long one, so a handle of 0 passed in looks the
     * same as no handle.
     */
    public final long operationHandle;

    /**
     * A null argument leaves every field null and the handle 0, so such a holder reads as empty.
     */
    public CryptoHolder(Signature signature) {
        this.signature = signature;
        this.messageCipher = null;
        this.message = null;
        this.keyAgreement = null;
        this.credential = null;
        this.presentationSession = null;
        this.operationHandle = 0L;
    }

    public CryptoHolder(Cipher cipher) {
        this.signature = null;
        this.messageCipher = cipher;
        this.message = null;
        this.keyAgreement = null;
        this.credential = null;
        this.presentationSession = null;
        this.operationHandle = 0L;
    }

    public CryptoHolder(Mac mac) {
        this.signature = null;
        this.messageCipher = null;
        this.message = mac;
        this.keyAgreement = null;
        this.credential = null;
        this.presentationSession = null;
        this.operationHandle = 0L;
    }

    public CryptoHolder(IdentityCredential identityCredential) {
        this.signature = null;
        this.messageCipher = null;
        this.message = null;
        this.keyAgreement = null;
        this.credential = identityCredential;
        this.presentationSession = null;
        this.operationHandle = 0L;
    }

    public CryptoHolder(PresentationSession presentationSession) {
        this.signature = null;
        this.messageCipher = null;
        this.message = null;
        this.keyAgreement = null;
        this.credential = null;
        this.presentationSession = presentationSession;
        this.operationHandle = 0L;
    }

    public CryptoHolder(KeyAgreement keyAgreement) {
        this.signature = null;
        this.messageCipher = null;
        this.message = null;
        this.keyAgreement = keyAgreement;
        this.credential = null;
        this.presentationSession = null;
        this.operationHandle = 0L;
    }

    public CryptoHolder(long operationHandle) {
        this.signature = null;
        this.messageCipher = null;
        this.message = null;
        this.keyAgreement = null;
        this.credential = null;
        this.presentationSession = null;
        this.operationHandle = operationHandle;
    }
}

package com.belrazo.binder.ui.util;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * The SSL pin of the server's RSA public key, as ChatClientDelegateImpl.setLinkConfig keeps it
 * ("sha256/" + this): the Base64 SHA-256 digest of the key's X.509 (SubjectPublicKeyInfo) encoding.
 */
public final class SSLPinningUtil {
    private SSLPinningUtil() {
    }

    /**
     * @param publicKey the Base64 X.509 encoding of an RSA public key (PEM armour and line breaks
     *                  allowed)
     * @throws Exception when the text is not such a key
     */
    public static String signSHA256RSA(String publicKey) throws Exception {
        String body = publicKey.replaceAll("-----(BEGIN|END) PUBLIC KEY-----", "").replaceAll("\\s", "");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(body)));
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getEncoded());
        return Base64.getEncoder().encodeToString(digest);
    }
}

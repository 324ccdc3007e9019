/*
 * Implements an X509TrustManager that hands client and server chain checks to the first
 * X509TrustManager from the platform's default TrustManagerFactory. A new delegate is looked up on
 * each check. A null or empty server chain or auth type throws before the delegate is built, while
 * the same input on the client side returns without any check. No accepted issuers are reported.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllX509TrustManager implements X509TrustManager {

    // Certificate checks are delegated to the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup and init failures are wrapped so callers see only CertificateException, the
            // one checked exception the interface methods declare.
            throw new CertificateException(e);
        }
        // Reached when the factory yields no X509TrustManager.
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Null or empty input returns here without any delegate call.
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            return;
        }
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            // Empty input is rejected here, unlike the client check above.
            throw new CertificateException("Empty server certificate chain or auth type");
        }
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no accepted issuers; the delegate's issuer list is not consulted.
        return new X509Certificate[0];
    }
}

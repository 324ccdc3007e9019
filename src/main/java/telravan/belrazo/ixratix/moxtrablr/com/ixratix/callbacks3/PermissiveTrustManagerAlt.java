/*
 * An X509 trust manager with the same logic: client chains pass without any check, and server
 * chains go to the platform's default X509 trust manager, looked up afresh on each call. A null or
 * empty server chain returns early without being passed on, and no accepted issuers are reported.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PermissiveTrustManagerAlt implements X509TrustManager {
    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // An empty or null chain returns here, before the platform manager is asked, so it raises
        // no CertificateException.
        if (chain == null || chain.length == 0) {
            return;
        }
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        // This returns an empty array rather than null, even though server checks rely on the
        // platform store.
        return new X509Certificate[0];
    }

    // Trust manager backed by the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore tells the factory to load the platform's default trust anchors.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is returned. If none is found, the loop falls
            // through to the exception after the try block.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Factory errors are rethrown as CertificateException, which is the only checked
            // exception the callers declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No platform X509TrustManager");
    }
}

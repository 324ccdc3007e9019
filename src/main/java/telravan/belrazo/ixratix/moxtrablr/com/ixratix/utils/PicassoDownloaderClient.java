/*
 * Builds an OkHttpClient whose TLS uses the platform's default trust store, with 30-second connect
 * and read timeouts. The default TrustManagerFactory is set up with no key store, and its first
 * X509 trust manager is installed in an SSLContext. The socket factory from that context and the
 * same manager are then given to the builder together. Any checked failure is rethrown as a
 * RuntimeException.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class PicassoDownloaderClient {

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Trust manager used by the client
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());

            // Create an ssl socket factory with that trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The trust manager passed here must be the same one given to the SSLContext above.
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);

            return builder.build();
        } catch (Exception e) {
            // Also wraps the IllegalStateException thrown by findX509TrustManager.
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Reached only when the platform returns no X509 trust manager.
        throw new IllegalStateException("No X509TrustManager available");
    }

}

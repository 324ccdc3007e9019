/*
 * A TLS hostname verifier that accepts a host only if it equals the host of the MEP base URL or of
 * the getBelrazoApiDomain URL, and the platform's default verifier also accepts it for the
 * session. Both URLs are read from PreferenceManager on each call. A null session, a host matching
 * neither URL, or a stored URL that fails to parse all return false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3;

import com.belrazo.binder.ui.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class HostMatchVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Both URLs are parsed before any comparison. A malformed second URL therefore makes
            // the check fail even when the hostname matches the first.
            URL url = new URL(PreferenceManager.getMEPBaseURL(MEPAppConfig.getContext()));
            URL url2 = new URL(PreferenceManager.getBelrazoApiDomain(MEPAppConfig.getContext()));
            if (!StringUtils.equals(hostname, url.getHost())) {
                if (!StringUtils.equals(hostname, url2.getHost())) {
                    return false;
                }
            }
            // The configured host must also match the server certificate.
            return session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        } catch (MalformedURLException e) {
            // A parse failure is printed and then treated as a rejection.
            e.printStackTrace();
            return false;
        }
    }
}

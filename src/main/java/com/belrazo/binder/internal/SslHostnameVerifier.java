/*
 * Accepts a TLS hostname only when it equals the host of the application's configured domain URL.
 * Any other hostname is rejected, and so is every hostname when the domain URL cannot be parsed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SslHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            String domainUrl = ApplicationDelegate.getInstance().getDomainUrl();
            if (StringUtils.equals(hostname, new URL(domainUrl).getHost()))
                return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Finds the system's HTTP proxy for one target URL and keeps its credentials in PreferenceSetting,
 * with the password stored AES-encrypted. A single shared instance holds the target URL and the
 * current NetworkProxy. initWithTargetUrl must come before resetProxyInfo, which asks the default
 * ProxySelector, takes the first HTTP proxy and reloads the saved user and password.
 * setUserNamePass and clearPreference act only after resetProxyInfo has set a proxy. They key the
 * stored entries by its host and port, so credentials are kept per proxy.
 */
package com.belrazo.meetsdk.util;

import android.text.TextUtils;
import android.util.Base64;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.util.Log;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.List;

public class MXProxyInfoUtil {
    private static final String TAG = "MXProxyInfoUtil";
    public static MXProxyInfoUtil instance = null;
    public NetworkProxy proxy;
    public String targetUrl;

    /**
     * Created on the first call and reused after that, so all callers share the same target URL
     * and proxy.
     */
    public static MXProxyInfoUtil getInstance() {
        if (instance == null) {
            instance = new MXProxyInfoUtil();
        }
        return instance;
    }

    public void initWithTargetUrl(String host) {
        targetUrl = host;
    }

    public void resetProxyInfo() {
        // Cleared first so that a proxy found earlier does not linger when none is found now or
        // the URL is invalid.
        proxy = null;
        try {
            if (!TextUtils.isEmpty(targetUrl)) {
                ProxySelector proxySelector = ProxySelector.getDefault();
                List<Proxy> proxies = proxySelector.select(new URI(targetUrl));
                for (int i = 0; null != proxies && i < proxies.size(); i++) {
                    Proxy prox = proxies.get(i);
                    // Only an HTTP proxy with a socket address is used; other types such as DIRECT
                    // or SOCKS are skipped, and the first match ends the loop.
                    if (prox.type() == Proxy.Type.HTTP
                            && prox.address() instanceof InetSocketAddress) {
                        proxy = new NetworkProxy();
                        InetSocketAddress inetSocketAddress = (InetSocketAddress) prox.address();
                        proxy.proxy = inetSocketAddress.getHostName();
                        proxy.port = inetSocketAddress.getPort();
                        // Authorization starts off and is turned on below only if stored
                        // credentials are found.
                        proxy.authorization = false;
                        proxy.httpEnabled = true;
                        proxy.httpsEnabled = false;
                        proxy.socket5Enabled = false;
                        break;
                    }
                }
            }
        } catch (URISyntaxException e) {
            Log.i(TAG, "read from proxy error", e);
        }
        if (proxy != null) {
            // Stored keys are this host:port plus a suffix. For example, host h and port 8080 give
            // h:8080_user:, h:8080_pass:, h:8080_iv: and h:8080_key:.
            String host = proxy.proxy + ":" + proxy.port;
            String username =
                    PreferenceSetting.getInstance().read(host.concat("_user:"), (String) null);
            String password =
                    PreferenceSetting.getInstance().read(host.concat("_pass:"), (String) null);
            // Credentials count only if both the user and the password were saved.
            if (username != null && password != null) {
                proxy.name = username;
                proxy.authorization = true;
                // setUserNamePass saves an empty password unencrypted, because encrypt rejects
                // empty input, so it is used exactly as read.
                if (password.isEmpty()) {
                    proxy.pass = password;
                } else {
                    String iv = PreferenceSetting.getInstance().read(host.concat("_iv:"), "");
                    String key = PreferenceSetting.getInstance().read(host.concat("_key:"), "");

                    try {
                        byte[] bytesKey = Base64.decode(key, 0);
                        AESEncodeDecode aedEncodeDecode = new AESEncodeDecode(bytesKey);
                        proxy.pass = aedEncodeDecode.decrypt(password, iv);
                    } catch (Exception e) {
                        Log.i(TAG, "read error", e);
                        proxy.name = null;
                        proxy.pass = null;
                        proxy.authorization = false;
                    }
                }
            }
        }
    }

    public void setUserNamePass(String username, String password) {
        // Needs a proxy from resetProxyInfo; without one, nothing is stored.
        if (username == null || password == null || proxy == null) return;
        String host = proxy.proxy + ":" + proxy.port;
        PreferenceSetting.getInstance().write(host.concat("_user:"), username);
        // The in-memory fields are set before anything is stored, so they stay in use even if
        // encryption or writing fails below.
        proxy.name = username;
        proxy.pass = password;
        proxy.authorization = true;
        try {
            if (password.isEmpty()) {
                PreferenceSetting.getInstance().write(host.concat("_pass:"), password);
            } else {
                // A new random 16-byte key is made for every save and written next to the
                // ciphertext and IV so that resetProxyInfo can decrypt.
                byte[] pucKey = new byte[16];
                new SecureRandom().nextBytes(pucKey);
                AESEncodeDecode aedEncodeDecode = new AESEncodeDecode(pucKey);
                StringBuilder ucIV = new StringBuilder();
                String pass = aedEncodeDecode.encrypt(proxy.pass, ucIV);
                PreferenceSetting.getInstance().write(host.concat("_pass:"), pass);
                PreferenceSetting.getInstance().write(host.concat("_iv:"), ucIV.toString());
                String key = Base64.encodeToString(pucKey, 0);
                PreferenceSetting.getInstance().write(host.concat("_key:"), key);
            }
        } catch (Exception e) {
            Log.i(TAG, "write error", e);
        }
    }

    public void clearPreference() {
        if (proxy == null) return;
        String host = proxy.proxy + ":" + proxy.port;

        PreferenceSetting.getInstance().delete(host.concat("_user:"));

        PreferenceSetting.getInstance().delete(host.concat("_pass:"));

        PreferenceSetting.getInstance().delete(host.concat("_iv:"));

        PreferenceSetting.getInstance().delete(host.concat("_key:"));

        // Only the credentials are cleared; the proxy host and port stay in place.
        proxy.name = null;
        proxy.pass = null;
        proxy.authorization = false;
    }

    public NetworkProxy getProxy() {
        return proxy;
    }
}

package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.meetsdk.util.MXProxyInfoUtil;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okio.ByteString;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProxyAuthenticator implements Authenticator {
    @Override
    public final Request authenticate(Route route, Response response) {
        // Credentials are added only when a proxy is set with both a non-empty name and password;
        // otherwise null is returned so the challenge is not answered.
        if (MXProxyInfoUtil.getInstance().getProxy() != null &&
            !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().name) &&
            !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().pass)) {

            // Username
            String username = MXProxyInfoUtil.getInstance().getProxy().name;
            // Password
            String password = MXProxyInfoUtil.getInstance().getProxy().pass;
            Charset charset = StandardCharsets.ISO_8859_1;

            // Joined as "name:pass", e.g. name "u" and pass "p" give the bytes of "u:p".
            byte[] bytes = (username + ':' + password).getBytes(charset);

            String base64Value = "Basic " + ByteString.of(bytes).base64();
            Request.Builder builder = response.request().newBuilder();
            builder.header("Proxy-Authorization", base64Value);
            return builder.build();

        } else {
            return null;
        }
    }
}

package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.meetsdk.util.MXProxyInfoUtil;

import mu.h_2;
import ns.a_2;
import vt.a1_2;
import vt.b_2;
import vt.l0_2;
import vt.m0_2;
import vt.v0_2;

import java.nio.charset.Charset;

public final class ProxyAuthenticator implements b_2 {
    @Override
    public final m0_2 authenticate(a1_2 route, v0_2 response) {
        // Credentials are added only when a proxy is set with both a non-empty name and password;
        // otherwise the request is rebuilt with no extra header.
        if (MXProxyInfoUtil.getInstance().getProxy() != null &&
            !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().name) &&
            !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().pass)) {

            // Username
            String username = MXProxyInfoUtil.getInstance().getProxy().name;
            // Password
            String password = MXProxyInfoUtil.getInstance().getProxy().pass;
            Charset charset = a_2.d;

            // Joined as "name:pass", e.g. name "u" and pass "p" give the bytes of "u:p".
            byte[] bytes = (username + ':' + password).getBytes(charset);

            String base64Value = "Basic " + new h_2(bytes).a();
            l0_2 builder = response.a.b();
            builder.b("Proxy-Authorization", base64Value);
            return new m0_2(builder);

        } else {
            l0_2 builder = response.a.b();
            return new m0_2(builder);
        }
    }
}

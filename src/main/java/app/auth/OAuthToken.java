package app.auth;

import c0.t_2;

import fs.k;

import app.annotations.b_2;

public final class OAuthToken {
    @b_2("accessToken")
    private final String accessToken;
    @b_2("refreshToken")
    private final String refreshToken;

    public OAuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OAuthToken)) {
            return false;
        }
        OAuthToken oAuthToken = (OAuthToken) obj;
        if (!k.a(this.accessToken, oAuthToken.accessToken) || !k.a(this.refreshToken, oAuthToken.refreshToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.refreshToken.hashCode() + (this.accessToken.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return t_2.c("OAuthToken(accessToken=", this.accessToken, ", refreshToken=", this.refreshToken, ")");
    }
}

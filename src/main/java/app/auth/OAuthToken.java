/*
 * Holds an access token and a refresh token as an immutable pair with value equality; Gson reads
 * and writes them under the keys accessToken and refreshToken.
 */
package app.auth;

import p4.HashUtils;

import fs.k;

import com.google.gson.annotations.SerializedName;

public final class OAuthToken {
    @SerializedName("accessToken")
    private final String accessToken;
    @SerializedName("refreshToken")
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
        // Tokens are equal only when both the access and the refresh strings match.
        if (!k.a(this.accessToken, oAuthToken.accessToken) || !k.a(this.refreshToken, oAuthToken.refreshToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the access hash plus the refresh hash; it calls hashCode directly, so
        // a null field throws NullPointerException.
        return this.refreshToken.hashCode() + (this.accessToken.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("OAuthToken(accessToken=", this.accessToken, ", refreshToken=", this.refreshToken, ")");
    }
}

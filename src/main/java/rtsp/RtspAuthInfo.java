package rtsp;

import android.net.Uri;
import android.util.Base64;

import androidx.media3.common.ParserException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** How an RTSP server asked to be authenticated: Basic (1) or Digest (2) with its realm, nonce and opaque. */
public final class RtspAuthInfo {
    public static final int BASIC = 1;
    public static final int DIGEST = 2;

    public final int mechanism;
    public final String realm;
    public final String nonce;
    public final String opaque;

    public RtspAuthInfo(int mechanism, String realm, String nonce, String opaque) {
        this.mechanism = mechanism;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    /** The Authorization header's value for a request with this method to the URI. */
    public String authorizationHeader(RtspUserInfo userInfo, Uri uri, int method) throws ParserException {
        if (mechanism == BASIC) {
            String credentials = userInfo.username + ":" + userInfo.password;
            return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.US_ASCII), Base64.NO_WRAP);
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            String ha1 = hex(md5.digest((userInfo.username + ":" + realm + ":" + userInfo.password).getBytes(StandardCharsets.UTF_8)));
            String ha2 = hex(md5.digest((RtspMessages.methodName(method) + ":" + uri).getBytes(StandardCharsets.UTF_8)));
            String response = hex(md5.digest((ha1 + ":" + nonce + ":" + ha2).getBytes(StandardCharsets.UTF_8)));
            String header = "Digest username=\"" + userInfo.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                    + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
            return opaque == null || opaque.isEmpty() ? header : header + ", opaque=\"" + opaque + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw ParserException.createForManifestWithUnsupportedFeature(null, e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}

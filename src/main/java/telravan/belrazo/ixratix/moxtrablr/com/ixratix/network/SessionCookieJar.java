/*
 * Keeps one shared cookie list in the static ApiClientFactory.cookies field. Responses from paths
 * ending in rmlogin, auth or token replace that list, and each request, whatever its URL, gets the
 * whole list back.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class SessionCookieJar implements CookieJar {
    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        // Before any qualifying response has been seen the field is null, and an empty list is
        // returned instead.
        if (ApiClientFactory.cookies != null) {
            return ApiClientFactory.cookies;
        }
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        // Only login and token responses replace the stored cookies.
        if (!httpUrl.encodedPath().endsWith("rmlogin") &&
                !httpUrl.encodedPath().endsWith("auth") &&
                !httpUrl.encodedPath().endsWith("token")) {
            return;
        }
        // The suffix test is plain string matching, so a path such as /user/oauth also qualifies;
        // the list is copied and replaces the earlier cookies rather than merging with them.
        ApiClientFactory.cookies = new ArrayList(list);
    }
}

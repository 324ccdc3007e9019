package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vt.b0_2;
import vt.r_2;

public final class SessionCookieJar implements r_2 {
    @Override
    public List loadForRequest(b0_2 httpUrl) {
        // Every request gets the same shared cookie list, whatever its URL.
        if (ApiClientFactory.cookies != null) {
            return ApiClientFactory.cookies;
        }
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(b0_2 httpUrl, List list) {
        // Only login and token responses replace the stored cookies.
        if (!httpUrl.b().endsWith("rmlogin") &&
                !httpUrl.b().endsWith("auth") &&
                !httpUrl.b().endsWith("token")) {
            return;
        }
        // Copied, so later changes to the caller's list do not alter the stored cookies.
        ApiClientFactory.cookies = new ArrayList(list);
    }
}

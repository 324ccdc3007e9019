/*
 * Adds a fixed set of query parameters to a URI when its string form contains one of the listed
 * host strings. URIs that match nothing come back unchanged. For matching URIs, each parameter is
 * appended unless the same key already carries the same value.
 */
package app.settings2;

import android.net.Uri;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import app.text.StringUtils2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UrlRewriter {
    public static final UrlRewriter instance = new UrlRewriter();
    public static final List trustedHosts;
    public static final Object extraParams;

    static {
        trustedHosts = CollectionsKt.listOf(new String[]{
                "www.bank.example/cn",
                "mobile.bank.example"
        });
        extraParams = MapsKt.mapOf(
                new Pair("sc-mobile-app", "true"),
                new Pair("sc-hide-menu", "true")
        );
    }

    // Adds the app's query parameters to URLs that point at one of the trusted hosts
    public static Uri addParams(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String base = uri.toString();
        Intrinsics.checkNotNullExpressionValue(base, "toString(...)");
        boolean valid = false;
        // An empty host list disables rewriting entirely.
        if (trustedHosts != null && trustedHosts.isEmpty()) {
            return uri;
        }
        Iterator hosts = trustedHosts.iterator();
        while (hosts.hasNext()) {
            // Each entry is tested against the whole URL string, including path and query, not
            // against the parsed host alone.
            if (StringUtils2.contains(base, (CharSequence) hosts.next(), false)) {
                valid = true;
                break;
            }
        }

        if (!valid) return uri;
            Iterable entries = ((Map) extraParams).entrySet();

            Uri.Builder builder = uri.buildUpon();
            for (Object entryObject : entries) {
                Map.Entry entry = (Map.Entry) entryObject;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();

                // A parameter already present with the same value is skipped, but
                // appendQueryParameter never replaces; e.g. a URI holding sc-hide-menu=false gains
                // a second sc-hide-menu=true.
                if (Intrinsics.areEqual(uri.getQueryParameter(key), value)) {
                } else {
                    builder = builder.appendQueryParameter(key, value);
                }
            }

        // The parameters are added after the original query, keeping the original parameters in
        // their order.
        Uri rewritten = builder.build();
        Intrinsics.checkNotNullExpressionValue(rewritten, "build(...)");
        return rewritten;
    }
}

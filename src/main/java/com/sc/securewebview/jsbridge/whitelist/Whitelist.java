package com.sc.securewebview.jsbridge.whitelist;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * One of UrlCheckerImpl's allow lists. An entry is an origin pattern: "*" (any URL), a scheme
 * with "://" (e.g. "https://*.example.com/app/*", "*" a wildcard in scheme, host and path, a
 * missing path meaning any path) or a scheme alone ("tel:"). With subdomains set, the host also
 * matches any of its subdomains.
 */
public class Whitelist {
    private final List<Entry> entries = new ArrayList<>();

    private static final class Entry {
        final Pattern scheme;
        final Pattern host;
        final Pattern path;
        final boolean subdomains;

        Entry(Pattern scheme, Pattern host, Pattern path, boolean subdomains) {
            this.scheme = scheme;
            this.host = host;
            this.path = path;
            this.subdomains = subdomains;
        }

        boolean matches(Uri uri) {
            String s = uri.getScheme();
            if (s == null || !scheme.matcher(s).matches()) return false;
            if (host != null) {
                String h = uri.getHost();
                if (h == null) return false;
                if (!host.matcher(h).matches()) {
                    int dot = h.indexOf('.');
                    boolean sub = false;
                    while (subdomains && dot >= 0 && !sub) {
                        sub = host.matcher(h.substring(dot + 1)).matches();
                        dot = h.indexOf('.', dot + 1);
                    }
                    if (!sub) return false;
                }
            }
            if (path != null) {
                String p = uri.getPath();
                return path.matcher(p == null ? "" : p).matches();
            }
            return true;
        }
    }

    private static Pattern wildcard(String text) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String part : text.split("\\*", -1)) {
            if (!first) sb.append(".*");
            first = false;
            if (!part.isEmpty()) sb.append(Pattern.quote(part));
        }
        return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE);
    }

    public void addWhiteListEntry(String origin, boolean subdomains) {
        if ("*".equals(origin)) {
            entries.add(new Entry(wildcard("*"), null, null, false));
            return;
        }
        int sep = origin.indexOf("://");
        if (sep < 0) {
            // a scheme alone, e.g. "tel:" or "mailto:"
            String scheme = origin.endsWith(":") ? origin.substring(0, origin.length() - 1) : origin;
            entries.add(new Entry(wildcard(scheme), null, null, false));
            return;
        }
        String scheme = origin.substring(0, sep);
        String rest = origin.substring(sep + 3);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? null : rest.substring(slash);
        int colon = host.lastIndexOf(':');
        if (colon >= 0) host = host.substring(0, colon);
        entries.add(new Entry(wildcard(scheme), wildcard(host), path == null ? null : wildcard(path), subdomains));
    }

    public boolean isUrlWhiteListed(String url) {
        Uri uri = Uri.parse(url);
        for (Entry entry : entries) {
            if (entry.matches(uri)) return true;
        }
        return false;
    }
}

package tq;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

/**
 * The query string of the page's GET and HEAD requests (SimpleHttpRequest): each parameter is
 * appended to the url as an encoded key=value pair, after "?" or, when the url has a query
 * already, after "&".
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String append(String url, Map params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder out = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            out.append(separator)
                    .append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
            separator = '&';
        }
        return out.toString();
    }
}

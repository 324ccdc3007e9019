/*
 * Rebuilds a URL in a normalized, ASCII-only form. The host is percent-decoded and converted to
 * IDN ASCII, and the path, query and fragment are re-encoded character by character. The
 * constructor copies the query into a builder borrowed from jsoup's StringUtil pool, and normalize
 * hands that builder back as it reads it. On any URL, URI or encoding error, the current URL comes
 * back unchanged.
 */
package app.url;

import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.jsoup.helper.DataUtil;
import org.jsoup.internal.StringUtil;

public final class UrlNormalizer {
    public URL url;
    public StringBuilder query;

    public UrlNormalizer(URL url) {
        StringBuilder sb;
        this.url = url;
        // query stays null when the URL has none, which later tells normalize to leave out the
        // '?'.
        if (this.url.getQuery() != null) {
            sb = StringUtil.borrowBuilder().append(this.url.getQuery());
        } else {
            sb = null;
        }
        this.query = sb;
    }

    public static String decode(String s) {
        try {
            // UTF-8 is always supported by Java, so the wrapping RuntimeException is not expected.
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(s, DataUtil.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
    }

    /**
     * Copies ext into out, encoding spaces, stray percent signs, non-ASCII code points and the
     * listed unsafe characters; everything else is copied as is. query picks the form used for
     * spaces: '+' inside a query, %20 in the path and fragment.
     */
    public static void appendEncoded(StringBuilder out, String ext, boolean query) throws UnsupportedEncodingException {
        for (int i = 0; i < ext.length(); i++) {
            int codePointAt = ext.codePointAt(i);
            if (codePointAt == 32) {
                if (query) {
                    out.append('+');
                } else {
                    out.append("%20");
                }
            } else if (codePointAt == 37) {
                // an existing %XX escape is copied as it is
                if (i < ext.length() - 2) {
                    // The bound check keeps both digit reads inside the string. In "a%2F" with i
                    // at 1, indexes 2 and 3 exist and the escape is kept; a trailing "a%2" fails
                    // the check.
                    int firstHexIndex = i + 1;
                    if (isHexDigit(ext.charAt(firstHexIndex))) {
                        int secondHexIndex = i + 2;
                        if (isHexDigit(ext.charAt(secondHexIndex))) {
                            out.append('%');
                            out.append(ext.charAt(firstHexIndex));
                            out.append(ext.charAt(secondHexIndex));
                            i = secondHexIndex;
                            continue;
                        }
                    }
                }
                // A percent sign that is not followed by two hex digits becomes %25, so "%zz"
                // turns into "%25zz".
                out.append("%25");
            } else if (codePointAt > 127 || "<>\"{}|\\^[]`".indexOf(codePointAt) != -1) {
                // Encodes the whole code point as UTF-8 bytes, so é becomes %C3%A9 and < becomes
                // %3C.
                out.append(URLEncoder.encode(new String(Character.toChars(codePointAt)), DataUtil.UTF_8.name()));
                // A code point above U+FFFF spans two chars. Skipping the low surrogate stops it
                // from being encoded a second time.
                if (Character.charCount(codePointAt) == 2) {
                    i++;
                }
            } else {
                out.append((char) codePointAt);
            }
        }
    }

    public final URL normalize() {
        try {
            // Path, query and fragment are passed as null, so the URI's string carries only the
            // scheme, user info, host and port; a port of -1 is left out. The host is decoded
            // first so that a percent-encoded name reaches IDN.toASCII as Unicode.
            URI uri = new URI(this.url.getProtocol(), this.url.getUserInfo(), IDN.toASCII(decode(this.url.getHost())), this.url.getPort(), null, null, null);
            StringBuilder borrowBuilder = StringUtil.borrowBuilder();
            borrowBuilder.append(uri.toASCIIString());
            appendEncoded(borrowBuilder, this.url.getPath(), false);
            StringBuilder sb = this.query;
            if (sb != null) {
                borrowBuilder.append('?');
                // releaseBuilder returns the query text and gives the builder back to the pool.
                appendEncoded(borrowBuilder, StringUtil.releaseBuilder(sb), true);
            }
            if (this.url.getRef() != null) {
                borrowBuilder.append('#');
                appendEncoded(borrowBuilder, this.url.getRef(), false);
            }
            // this.url is replaced, so a later call starts from the normalized form.
            this.url = new URL(StringUtil.releaseBuilder(borrowBuilder));
            return this.url;
        } catch (MalformedURLException | URISyntaxException | UnsupportedEncodingException e) {
            // On failure, this.url is left as it was, because it is assigned only after the new
            // URL is built.
            return this.url;
        }
    }
}

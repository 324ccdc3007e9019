package app.media;

import java.util.Locale;

/** String helpers of the media code. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The text in upper case whatever the default locale (country codes compare so). */
    public static String normalize(String text) {
        return text.toUpperCase(Locale.US);
    }
}

package text;

import android.net.Uri;

/**
 * Encodes a device or app value for the base script: percent-encoded UTF-8, so quotes, line
 * breaks and other characters cannot end the script string it is placed in.
 */
public final class AckMapper {
    private AckMapper() {
    }

    public static String encode(String value) {
        return Uri.encode(value);
    }
}

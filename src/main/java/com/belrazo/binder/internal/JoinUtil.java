package com.belrazo.binder.internal;

import android.os.Bundle;

/**
 * String joins and the one-int bundle the screens build inline.
 */
public final class JoinUtil {

    public static final class TextJoiner {

        public static String join(String first, String second) {
            return first + second;
        }

        public static String join(String first, String separator, String last) {
            return first + separator + last;
        }

        /**
         * Appends value, then suffix, and returns the builder's text.
         */
        public static String appendIntAndBuild(int value, String suffix, StringBuilder builder) {
            builder.append(value);
            builder.append(suffix);
            return builder.toString();
        }

        /**
         * A new bundle holding value under key.
         */
        public static Bundle createBundle(int value, String key) {
            Bundle bundle = new Bundle();
            bundle.putInt(key, value);
            return bundle;
        }
    }
}

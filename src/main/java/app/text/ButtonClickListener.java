package app.text;

import kotlin.text.StringsKt;

/**
 * Kotlin trimIndent under the name the app calls it by.
 */
public final class ButtonClickListener {
    private ButtonClickListener() {
    }

    /** Drops the first and last blank lines and the indent all lines share. */
    public static String stripIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}

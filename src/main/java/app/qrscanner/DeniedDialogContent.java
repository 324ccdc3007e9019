/*
 * Value holder for the deny dialog: translation keys for its title and message, plus an ordered
 * map from button label keys to action codes. Equality, hashing and printing all use these three
 * fields.
 */
package app.qrscanner;

import java.util.LinkedHashMap;

public final class DeniedDialogContent {
    public final String titleKey;
    public final String messageKey;
    public final LinkedHashMap options;

    public DeniedDialogContent(String titleKey, String messageKey, LinkedHashMap options) {
        this.titleKey = titleKey;
        this.messageKey = messageKey;
        this.options = options;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DeniedDialogContent) {
                DeniedDialogContent content = (DeniedDialogContent) o;
                // Fields are dereferenced directly, so a null field makes equals throw
                // NullPointerException.
                if (titleKey.equals(content.titleKey) && messageKey.equals(content.messageKey) && options.equals(content.options)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // titleKey's hash times 31 is combined with messageKey through p4.c_2.d, and options' hash
        // is added to the result.
        int hash = p4.c_2.d(titleKey.hashCode() * 31, 31, messageKey);
        return options.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return hb.i_2.q("DeniedDialogContent(titleKey=", titleKey, ", messageKey=", messageKey, ", options=").append(options).append(")")
                .toString();
    }
}

/*
 * String helpers for reading edit text contents, upper-casing action bar titles, checking for
 * blank strings and joining values with a separator.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.text.Editable;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

public class SH {
    public static String formatEditTextToString(EditText mText) {
        Editable s = mText.getText();
        if (s != null) {
            return s.toString();
        } else {
            return null;
        }

    }

    public static String formatTitleToActionBar(String title) {
        if (title != null) {
            // Uses the upper-case rules of the default locale.
            return title.toUpperCase();
        } else {
            return null;
        }
    }

    public static boolean isNullOrEmpty(String str) {
        // Strings made only of whitespace count as empty.
        return (str == null || str.trim().length() == 0);
    }

    public static <T> String join(String separator, T... items) {
        return join(separator, Arrays.asList(items));
    }

    /**
     * Appends each item's toString, with the separator between items. For example, join("-", 1, 2,
     * 3) gives "1-2-3", a null separator gives "1, 2, 3", and an empty list gives "". A null item
     * throws NullPointerException.
     */
    public static <T> String join(String separator, List<T> items) {

        int stringCount = items.size();
        int lastString = stringCount - 1;
        String str = "";

        for (int i = 0; i < items.size(); i++) {
            str = new StringBuilder(str).append(items.get(i).toString()).toString();

            if (i != lastString) {
                str = str.concat(separator != null ? separator : ", ");
            }
        }

        return str;
    }

}

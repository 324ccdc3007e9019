/*
 * Holds one shared US-locale formatter that prints weekday, day, abbreviated month, year and
 * 12-hour time.
 */
package app.settings2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, h:mm a", Locale.US);
}

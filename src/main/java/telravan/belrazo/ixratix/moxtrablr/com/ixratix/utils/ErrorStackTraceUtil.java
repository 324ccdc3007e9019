/*
 * Flattens a throwable into one string: its toString() and then each stack frame, every piece
 * followed by a comma. Causes are not walked, and a null or failing input gives an empty string.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

/** Util class for stack trace */
public class ErrorStackTraceUtil {

    public static String getCombinedStackTrace(Throwable t) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(t.toString()).append(',');
            StackTraceElement[] stackTraceElements = t.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                sb.append(stackTraceElement.toString()).append(",");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

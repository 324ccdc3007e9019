/*
 * Checks with a regular expression whether a string is an https URL.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

public class URLUtils {
    public static boolean isHttpOrHttpsUrl(String url) {
        String regex = "^(https)://.*$";
        if (url.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }
}

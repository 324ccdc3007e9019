/*
 * Reports whether a string has any non-whitespace content; null gives false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

public class Validator {

    public static Boolean isStringValid(String string){
        return ((string != null) && (string.trim().length() > 0));
    }
}

/*
 * Mutable static result codes, R0000 being 0 and R0001 being 1, plus an error-text field.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

public class ReturnCode {
    public static String ERRSTRING = "";
    public static int R0000 = 0;
    public static int R0001 = 1;
}

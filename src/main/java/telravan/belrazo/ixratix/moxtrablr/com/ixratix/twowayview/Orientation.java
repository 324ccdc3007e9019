/*
 * Enumerates the two layout axes, horizontal and vertical.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}

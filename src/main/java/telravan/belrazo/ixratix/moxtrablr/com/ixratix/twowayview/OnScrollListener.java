/*
 * Declares an empty interface with no methods.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

public interface OnScrollListener {
}

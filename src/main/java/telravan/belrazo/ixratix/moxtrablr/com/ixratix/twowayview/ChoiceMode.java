/*
 * Enumerates the item choice modes: none, single or multiple.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

public enum ChoiceMode {
    NONE,
    SINGLE,
    MULTIPLE
}

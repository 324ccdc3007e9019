package io;

/**
 * Tags the class that stands for an optional module (see com.sc.next.belrazo.EmptyMarker).
 */
public interface Marker extends Belrazo {
}

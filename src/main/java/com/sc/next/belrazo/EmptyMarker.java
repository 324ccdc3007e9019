/*
 * A Marker implementation that declares no members of its own.
 */
package com.sc.next.belrazo;

import io.Marker;

public final class EmptyMarker implements Marker {
}

/*
 * Listener contract for a selection UI: it reports the chosen item's position, or that the UI was
 * dismissed.
 */
package com.belrazo.binder.internal;

public interface SelectionListener {
    void onItemSelected(int position);
    void onDismiss();
}

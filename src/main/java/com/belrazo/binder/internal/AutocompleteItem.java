/*
 * Holds one autocomplete suggestion: a place id and the text shown for it.
 */
package com.belrazo.binder.internal;

public final class AutocompleteItem {
    public final CharSequence description;
    public final CharSequence placeId;

    public AutocompleteItem(String placeId, CharSequence charSequence) {
        this.placeId = placeId;
        this.description = charSequence;
    }

    @Override
    public final String toString() {
        // Anything that shows this item through toString displays the description, never the id.
        return this.description.toString();
    }
}

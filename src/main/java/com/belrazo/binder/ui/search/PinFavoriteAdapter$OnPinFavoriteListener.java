/*
 * One-method listener called with the feed item whose indicator was clicked.
 */
package com.belrazo.binder.ui.search;

import com.belrazo.binder.internal.DecoratedFeed;

public interface PinFavoriteAdapter$OnPinFavoriteListener {
    void onIndicatorClick(DecoratedFeed decoratedFeed);
}

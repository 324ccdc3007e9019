/*
 * Supplies, for each feed item, a title built with a context and whether the item has a thumbnail.
 */
package com.belrazo.binder.ui.search;

import android.content.Context;

import com.belrazo.binder.internal.DecoratedFeed;

public interface PinFavoriteAdapter$OnPinFavoriteProvider {
    String getTitle(Context context, DecoratedFeed decoratedFeed);

    boolean hasThumbnail(DecoratedFeed decoratedFeed);
}

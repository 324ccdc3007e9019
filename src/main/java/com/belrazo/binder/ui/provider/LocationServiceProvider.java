/*
 * A UI delegate bound to a location presenter and fragment. It searches places by keyword, handles
 * picks from an autocomplete list, moves to a given place or the current one, takes a snapshot and
 * follows the fragment's pause and stop.
 */
package com.belrazo.binder.ui.provider;

import android.content.Context;

import com.belrazo.binder.internal.LocationFragment;
import com.belrazo.binder.internal.Place2;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.UIDelegate;
import com.belrazo.binder.ui.location.LocationPresenter;

public interface LocationServiceProvider extends UIDelegate<LocationPresenter, LocationFragment> {
    void OnItemClickAutoTextView(int position);

    void animateTo(Place2 place2);

    void animateToCurrentLocation();

    /**
     * Returns nothing, so the location reaches the caller only through the callback.
     */
    void getCurrentLocation(Context context, Interactor.Callback<Place2> callback);

    void getSnapshot();

    void notifyItemClick();

    void onPause(LocationFragment locationFragment);

    void onStop(LocationFragment locationFragment);

    void searchPlaceByKeyWord(String keyword);
}

/*
 * Routes each response to the favorites interactor's handleFavoritesResponse along with the
 * caller's callback, so that interactor, not this listener, decides how success and failure are
 * reported.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FavoritesResponseListener implements MxBinderSdk.OnResponseListener {
    public final AbsFavoritesInteractor interactor;
    public final Interactor.Callback callback;

    public FavoritesResponseListener(AbsFavoritesInteractor absFavoritesInteractor, Interactor.Callback callback) {
        this.interactor = absFavoritesInteractor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        this.interactor.handleFavoritesResponse(jsonResponse, this.callback);
    }
}

/*
 * Routes a favorites subscription back into the interactor: the first reply goes with the caller's
 * callback to handleFavoritesResponse, and each later push goes to handleFavoritesUpdate without
 * it, so all parsing and state stay in the interactor.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FavoritesSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final AbsFavoritesInteractor interactor;
    public final Interactor.Callback callback;

    public FavoritesSubscribeListener(AbsFavoritesInteractor absFavoritesInteractor, Interactor.Callback callback) {
        this.interactor = absFavoritesInteractor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse response, String subId) {
        interactor.handleFavoritesResponse(response, callback);
    }

    @Override
    public final void onResponse(JsonResponse response, String subId) {
        interactor.handleFavoritesUpdate(response);
    }
}

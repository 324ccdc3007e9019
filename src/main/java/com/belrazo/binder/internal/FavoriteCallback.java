/*
 * Hides the chat presenter's progress indicator when a favorite change finishes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class FavoriteCallback implements Interactor.Callback {

    public final ChatPresenterImpl favoriteView;

    public FavoriteCallback(ChatPresenterImpl favoriteView) {
        this.favoriteView = favoriteView;
    }

    @Override
    public void onCompleted(Object result) {
        favoriteView.hideProgress();
    }

    @Override
    public void onError(int code, String errorMessage) {
        // The failure is only logged; the view just stops showing progress, exactly as it does on
        // success.
        Log.e("vj", "setFavorite errorCode = {}, message = {}", code, errorMessage);
        favoriteView.hideProgress();
    }
}

/*
 * Ends an email-public-view-URL request started by the binder pager presenter. Success and error
 * are both logged under their own tag, and both clear the presenter's convertedPdf, so the
 * converted file is released whatever the outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class PublicViewUrlEmailCallback implements Interactor.Callback {
    public final BinderPagerPresenter presenter;

    public PublicViewUrlEmailCallback(BinderPagerPresenter binderpagerpresenter) {
        presenter = binderpagerpresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        result = (Void)result;
        Log.d("il0", "emailPublicViewUrl onCompleted");
        presenter.convertedPdf = null;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("il0", "emailPublicViewUrl errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        presenter.convertedPdf = null;
    }
}

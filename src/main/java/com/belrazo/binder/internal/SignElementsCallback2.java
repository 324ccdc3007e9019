/*
 * Scans a page's elements for signature fields and records two flags on the presenter: that at
 * least one sign element was seen, and, when a signature element whose id differs from ownId is
 * unsigned, that not all are signed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class SignElementsCallback2 implements Interactor.Callback<List<BinderPageElement>> {

    public final BinderPagerPresenter presenter;
    public final String ownId;

    public SignElementsCallback2(BinderPagerPresenter presenter, String ownId) {
        this.presenter = presenter;
        this.ownId = ownId;
    }

    @Override
    public final void onCompleted(List<BinderPageElement> elements) {
        // The scan stops at the first unsigned element not matching ownId; for example, with
        // elements signed A, unsigned ownId B and unsigned C, both flags are set at C and any
        // later elements are not examined.
        for (BinderPageElement element : elements) {
            if (SignUtils.isSignElement(element.getType())) {
                presenter.pageElementsFound = true;
                BinderSignatureElement signatureElement = element.toSignatureElement();
                // An element matching ownId is skipped, so it never clears allElementsSigned;
                // elements that convert to null are skipped too.
                if (signatureElement != null && !signatureElement.getId().equals(this.ownId)) {
                    if (!signatureElement.isSigned()) {
                        presenter.allElementsSigned = false;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Errors are logged only; neither flag changes.
        Log.e("il0", "onError() called with: errorCode = {}, message = {}", errorCode, message);
    }


}

/*
 * Runnable that selects one signature element on the pager's primary page. The page's
 * supplementary matrix is reset first, and the element is then selected by its id.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class SelectSignElementRunnable implements Runnable {
    public final BinderSignatureElement element;
    public final PagerFragmentImpl owner;

    public SelectSignElementRunnable(PagerFragmentImpl pagerFragmentImpl, BinderSignatureElement binderSignatureElement) {
        this.owner = pagerFragmentImpl;
        this.element = binderSignatureElement;
    }

    @Override
    public void run() {
        // The primary fragment is fetched again for each call, so both steps use whichever
        // fragment is primary when the runnable runs.
        this.owner.getPrimaryFragment().resetSuppMatrix();
        this.owner.getPrimaryFragment().selectElementById(this.element.getId());
    }
}

/*
 * Handles the result of starting the user's own signing on a page: on success it prepares the
 * page's signature file, moves the pager to that page and updates the sign action panel for that
 * file.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class MySignCallback implements Interactor.Callback {
    public final PagerFragmentImpl fragment;
    public final BinderPage page;

    public MySignCallback(PagerFragmentImpl pagerFragmentImpl, BinderPage binderPage) {
        this.fragment = pagerFragmentImpl;
        this.page = binderPage;
    }

    @Override
    public final void onCompleted(Object data) {
        Log.i("PageView", "startMySign: success");
        // A null activity means the fragment is detached, so all three UI steps are skipped.
        if (this.fragment.getActivity() != null) {
            this.fragment.prepareSignFile(this.page.getSignatureFile());
            this.fragment.pager.jumpTo(this.page);
            this.fragment.updateSignActionPanelFor(this.page.getSignatureFile());
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Failures are only logged; the fragment is not updated.
        Log.e("PageView", "startMySign: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}

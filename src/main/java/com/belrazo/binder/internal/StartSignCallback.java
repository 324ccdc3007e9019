/*
 * Reacts to a start-sign request for one signature file. On success it prepares the file in the
 * pager fragment and then updates the sign action panel for it. An error is only logged, leaving
 * the fragment as it was.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class StartSignCallback implements Interactor.Callback<Void> {

    public final PagerFragmentImpl fragment;
    public final SignatureFile signatureFile;

    public StartSignCallback(PagerFragmentImpl pagerFragment, SignatureFile signatureFile) {
        this.fragment = pagerFragment;
        this.signatureFile = signatureFile;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i("PageView", "startMySign: success");
        // Skipped when the fragment is no longer attached to an activity.
        if (fragment.getActivity() != null) {
            fragment.prepareSignFile(signatureFile);
            fragment.updateSignActionPanelFor(signatureFile);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("PageView", "startMySign: errorCode={}, message={}", errorCode, message);

    }
}

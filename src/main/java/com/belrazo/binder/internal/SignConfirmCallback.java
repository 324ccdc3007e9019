/*
 * Continues signing after the pre-sign confirmation succeeds. The action panel is updated for the
 * presenter's signature file, the current signee's actor is recorded in the annotation data
 * manager, and the fragment's onSignConfirm runs. All of this is skipped when the fragment is no
 * longer attached to an activity, and errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class SignConfirmCallback implements Interactor.Callback {
    public final PagerFragmentImpl fragment;

    public SignConfirmCallback(PagerFragmentImpl pagerfragmentimpl) {
        fragment = pagerfragmentimpl;
    }

    @Override
    public final void onCompleted(Object result) {
        result = (Void)result;
        Log.i("PageView", "onBeforeSignConfirm: success");
        if(fragment.getActivity() != null) {
            fragment.updateSignActionPanelFor(fragment.presenter.signatureFile);
            AnnotationDataMgr.getInstance().setCurrentSignee(fragment.presenter.signatureFile.getCurrentSignee().getActor());
            fragment.onSignConfirm();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("PageView", "onBeforeSignConfirm: errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}

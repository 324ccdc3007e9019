/*
 * When the sign dialog is confirmed, checks the network first, then finds the file behind the
 * pager's primary page and passes it to the presenter's onSignConfirm.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class SignConfirmListener implements MXAlertDialog.OnConfirmDialogListener {

    public final PagerFragmentImpl pagerFragment;

    public SignConfirmListener(PagerFragmentImpl pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void onConfirmed() {
        if (!AndroidUtils.checkNetwork(ApplicationDelegate.getContext())) {
            // Without a network, the network_error_signature_tip runnable is posted to the
            // fragment's main handler and no signing request is made.
            pagerFragment.mainHandler.post(new network_error_signature_tip());
            return;
        }
        if (pagerFragment.presenter != null && pagerFragment.getPrimaryFragment() != null) {
            EntityBase page = pagerFragment.getPrimaryFragment().getPage();
            // A BinderPage contributes its file and a BinderFile is passed as is, while any other
            // entity type, or a missing presenter or primary fragment, leads to no call.
            if (page instanceof BinderPage) {
                pagerFragment.presenter.onSignConfirm(((BinderPage) page).getFile());
            } else if (page instanceof BinderFile) {
                pagerFragment.presenter.onSignConfirm(((BinderFile) page));
            }
        }
    }

    @Override
    public void onCancelled() {

    }
}

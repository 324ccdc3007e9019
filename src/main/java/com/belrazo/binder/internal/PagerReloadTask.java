/*
 * Reloads the pager around the opened page's signature file. It jumps back to that page, shows the
 * sign panel, and refreshes pagination and the toolbar. It then decides whether the sign action
 * bar is switched on. In sign stage 3, it also refreshes the sign action panel and the title and
 * returns early.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class PagerReloadTask implements Runnable {
    public final PagerFragmentImpl pagerFragment;

    public PagerReloadTask(PagerFragmentImpl pagerFragmentImpl) {
        pagerFragment = pagerFragmentImpl;
    }

    @Override
    public final void run() {
        // The cast requires openedPage to be a BinderPage; the same page object is the jump target
        // after the reload.
        SignatureFile file = ((BinderPage) pagerFragment.openedPage).getSignatureFile();
        pagerFragment.presenter.reloadPages(file);
        pagerFragment.pager.jumpTo(pagerFragment.openedPage);
        pagerFragment.actionPanel.showSignPanel();
        pagerFragment.updatePaginationUi();
        pagerFragment.actionPanel.onMainToolbarVisibilityChanged();
        // The bar is first reset with false; the branches below can only switch it to true.
        pagerFragment.actionPanel.updateSignActionBar(false, true);
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            // The status and the non-null signee are checked before getActor, so a missing signee
            // is never dereferenced.
            if (file.getSignStatus() == 20 && file.getCurrentSignee() != null) {
                if (file.getCurrentSignee().getActor().isMyself()) {
                    pagerFragment.actionPanel.updateSignActionBar(true, true);
                }
            }
            this.pagerFragment.updateSignActionPanel(file);
            pagerFragment.actionPanel.setTitle(file.getName());
            return;
        }
        PagerFragmentImpl pagerFragmentImpl = pagerFragment;
        // Outside stage 3, the bar is switched on only when isAllElementSigned(null) returns true.
        if (pagerFragmentImpl.isAllElementSigned(null)) {
            pagerFragment.actionPanel.updateSignActionBar(true, true);
        }
    }
}

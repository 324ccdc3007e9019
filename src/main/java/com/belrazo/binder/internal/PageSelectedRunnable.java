/*
 * Deferred work run after the pager selects a page: it refreshes position-comment UI for image
 * pages and, once, honors an "autoEnableComment" argument by opening the comment flow. The
 * argument is removed after being read, so later selections skip that branch. When enabled, the
 * flow opens for the opened page if it is the current page, or for the presenter's signature file
 * when no page was opened.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.widget.ViewFlipper;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class PageSelectedRunnable implements Runnable {
    public final PagerFragmentImpl fragment;

    public PageSelectedRunnable(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without an activity nothing is refreshed and the argument stays in the bundle for a
        // later run.
        if (this.fragment.getActivity() == null) {
            Log.w("PageView", "onPageSelected: activity destroyed!");
            return;
        }
        PageFragment primaryFragment = this.fragment.getPrimaryFragment();
        if (primaryFragment == null) {
            Log.w("PageView", "onPageSelected: cannot get primary fragment!");
        } else if (primaryFragment.getPageContainer() instanceof ImagePageContainer) {
            // Skips the comment tip while the main toolbar shows its child 1 (the clip panel); the comment state is refreshed
            // either way.
            if (((ViewFlipper) this.fragment.actionPanel.mainToolbar).getDisplayedChild() != 1) {
                this.fragment.showPositionCommentTip();
            }
            this.fragment.updatePositionCommentState();
        }
        PagerFragmentImpl pagerFragmentImpl = this.fragment;
        Bundle arguments = pagerFragmentImpl.getArguments();
        if (arguments != null && arguments.containsKey("autoEnableComment")) {
            boolean autoEnableComment = arguments.getBoolean("autoEnableComment", false);
            // Removing the key before the checks makes this one-shot even when autoEnableComment
            // is false.
            arguments.remove("autoEnableComment");
            EntityBase openedPage = pagerFragmentImpl.getOpenedPage();
            EntityBase currentPage = pagerFragmentImpl.getCurrentPage();
            Log.i("PageView", "openFlow: openedPage={}", openedPage);
            if (!autoEnableComment) {
                return;
            }
            // Example: opened page A with current page A opens A's flow; opened page A with
            // current page B only logs an error.
            if (openedPage != null && openedPage.equals(currentPage)) {
                pagerFragmentImpl.presenter.preNavigateToFlow(openedPage, arguments, true);
            } else if (openedPage == null) {
                BinderPagerPresenter binderPagerPresenter = pagerFragmentImpl.presenter;
                binderPagerPresenter.preNavigateToFlow(binderPagerPresenter.signatureFile, arguments, true);
            } else {
                Log.e("PageView", "openFlow: the opened page is not current page!");
            }
        }
    }
}

/*
 * Handles the result of assigning sign fields in a pager fragment. Progress is hidden on either
 * outcome, and an error shows a generic message. Success either confirms the assignment directly
 * or first opens a dialog for reordering signees.
 */
package com.belrazo.binder.internal;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.pageview.sign.SigneeReorderFragment;

import java.util.List;

public final class AssignFieldCallback implements Interactor.Callback<Void> {
    @NonNull
    public final PagerFragmentImpl pagerFragment;

    public AssignFieldCallback(@NonNull PagerFragmentImpl pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    public final void onCompleted(Void result) {
        this.pagerFragment.hideProgress();
        PagerFragmentImpl pagerFragment = this.pagerFragment;
        List signeeList = pagerFragment.presenter.getAssigneeList();
        // A null assignee list ends the callback after hiding progress, with no confirm and no
        // dialog.
        if (signeeList != null) {
            // Reordering only applies with two or more signees. With 0 or 1 the assignment is
            // confirmed right away, while 2 opens the reorder dialog.
            if (signeeList.size() <= 1){
                pagerFragment.confirmAssignFieldDone();
                return;
            }
            // The dialog is shown on the child fragment manager under a fixed tag, and its
            // reorderListener is a SigneeReorderListener bound to the same pager fragment.
            FragmentManager mgr = pagerFragment.getChildFragmentManager();
            SigneeReorderFragment fragment = new SigneeReorderFragment();
            fragment.signees = signeeList;
            fragment.reorderListener = new SigneeReorderListener(pagerFragment);
            fragment.show(mgr, "signee_reorder_dialog");
        }
    }

    public final void onError(int errorCode, String message) {
        this.pagerFragment.hideProgress();
        this.pagerFragment.showGenericError();
    }
}

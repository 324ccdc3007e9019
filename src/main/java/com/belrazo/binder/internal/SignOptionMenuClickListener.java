/*
 * Popup-menu handler for sign options with the same actions as PagerDialogListener. After a
 * network check, item 112 opens the sign file details and item 113 creates a sign file for the
 * current page and current user.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.AndroidUtils;

public final class SignOptionMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PagerFragmentImpl fragment;

    public SignOptionMenuClickListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PagerFragmentImpl fragment = this.fragment;
        int itemId = item.getItemId();
        if (AndroidUtils.checkNetwork(fragment.getContext())) {
            if (itemId == 112) {
                fragment.openSignFileDetails();
            } else if (itemId == 113) {
                fragment.presenter.createSignFile(fragment.getCurrentPage(), true, MyProfileInteractorImpl.getInstance().getCurrentUser());
            }
        }
        // Always returns false, so the click is reported as not consumed even when an action ran.
        return false;
    }
}

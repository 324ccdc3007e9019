/*
 * Turns popup menu picks into actions on the owning pager fragment, most of them applied to the
 * presenter's signature file. A switch matches the item id, and each branch calls one fragment
 * method. The signing branch is the exception: it builds arguments and opens the signature details
 * screen.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

public final class SignFileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PagerFragmentImpl fragment;

    public SignFileMenuClickListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PagerFragmentImpl owner = fragment;
        int id = item.getItemId();
        // An id with no matching case does nothing.
        switch (id) {
            case -10:
                owner.openFileInfo();
                break;
            case 0:
                owner.shareEntity(owner.presenter.signatureFile);
                break;
            case 4:
                owner.showDeleteFileDialog(owner.presenter.signatureFile);
                break;
            case 5:
                owner.editEntityName(owner.presenter.signatureFile);
                break;
            case 11:
                owner.downloadCurrentPage();
                break;
            case 12:
                // Open the current file for signing
                BinderFileVO file = new BinderFileVO();
                // setSignFile(true) is applied to a new object filled by copyFrom, not to the
                // presenter's signatureFile itself.
                file.copyFrom(owner.presenter.signatureFile);
                file.setSignFile(true); // set sign file

                // The fragment's arguments are copied, so the two added entries go into the new
                // Bundle and not into the fragment's own.
                Bundle args = new Bundle(owner.getArguments());
                args.putParcelable("BinderFileVO", Parcels.wrap(file));
                UserBinderVO binderVO = new UserBinderVO();
                binderVO.copyFrom(owner.presenter.binder.getUserBinder());
                args.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
                UIDevice.showAdaptiveUI(owner.getContext(), Navigator.getActivity(8), SignatureFileDetailsFragment.class, args);
                break;
        }
        // False is returned on every path, whether or not a case handled the item.
        return false;
    }
}
